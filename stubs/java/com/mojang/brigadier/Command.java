// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** What a command node runs once the dispatcher has parsed a whole input line. */
@FunctionalInterface
public interface Command<S> {

    /** Runs the command; the returned number is the command's result (1 usually means success). */
    int run(CommandContext<S> ctx) throws CommandSyntaxException;
}
