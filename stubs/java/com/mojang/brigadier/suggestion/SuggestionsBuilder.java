// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Collects completions of a partly typed word. */
public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> result = new ArrayList<>();
    /** For the text typed so far. */
    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }
    /** The typed text in lower case. */
    public String getRemainingLowerCase() { return remaining.toLowerCase(Locale.ROOT); }
    /** Offers a completion. */
    public SuggestionsBuilder suggest(String text) {
        result.add(text);
        return this;
    }
    /** The completions offered. */
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
