// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** Completions sorted by text, ignoring case first, without duplicates. */
public class Suggestions {
    private final List<Suggestion> list;
    Suggestions(List<String> texts) {
        list = texts.stream().distinct().sorted(String.CASE_INSENSITIVE_ORDER.thenComparing(s -> s))
                .map(Suggestion::new).toList();
    }
    /** The completions. */
    public List<Suggestion> getList() { return list; }
}
