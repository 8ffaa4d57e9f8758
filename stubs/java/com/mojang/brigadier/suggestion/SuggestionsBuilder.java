// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Collects completions for the word of {@code input} that starts at offset {@code start}. */
public class SuggestionsBuilder {

    private final String input;
    private final int start;
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    /** A builder for the word starting at {@code start}. */
    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
        this.remaining = input.substring(start);
    }

    /** The whole input line. */
    public String getInput() {
        return input;
    }

    /** Offset of the word being completed. */
    public int getStart() {
        return start;
    }

    /** The text typed so far for the word being completed. */
    public String getRemaining() {
        return remaining;
    }

    /** {@link #getRemaining()} in lower case, for case-insensitive filtering. */
    public String getRemainingLowerCase() {
        return remaining.toLowerCase(Locale.ROOT);
    }

    /** Offers {@code text} as a completion of the word. */
    public SuggestionsBuilder suggest(String text) {
        result.add(new Suggestion(start, text));
        return this;
    }

    /** The completions offered so far. */
    public Suggestions build() {
        return new Suggestions(result);
    }

    /** {@link #build()} as an already completed future. */
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
