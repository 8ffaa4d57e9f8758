// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/** A set of completions, sorted by text (ignoring case) with duplicate texts dropped. */
public class Suggestions {

    private static final Suggestions EMPTY = new Suggestions(List.of());

    private final List<Suggestion> list;

    /** Sorts {@code suggestions} by text, ignoring case, and keeps the first of each text. */
    public Suggestions(List<Suggestion> suggestions) {
        // Several children may offer the same word; the player should see it once.
        Set<String> seen = new HashSet<>();
        List<Suggestion> kept = new ArrayList<>();
        for (Suggestion s : suggestions) {
            if (seen.add(s.getText())) {
                kept.add(s);
            }
        }
        // Case-insensitive so "Carp" sorts among the c's, as players expect.
        kept.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(Suggestion::getText));
        this.list = List.copyOf(kept);
    }

    /** The completions, sorted by text ignoring case. */
    public List<Suggestion> getList() {
        return list;
    }

    /** Whether there are no completions. */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /** An already completed future with no completions. */
    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    @Override
    public String toString() {
        return "Suggestions" + list;
    }
}
