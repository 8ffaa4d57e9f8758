// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses an argument's word. */
public interface ArgumentType<T> {
    T parse(String text) throws CommandSyntaxException;
}
