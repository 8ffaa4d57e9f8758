// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.CompletableFuture;

/** Custom completions for an argument, set with {@code RequiredArgumentBuilder.suggests}. */
@FunctionalInterface
public interface SuggestionProvider<S> {

    /** Offers completions for the word {@code builder} describes. */
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException;
}
