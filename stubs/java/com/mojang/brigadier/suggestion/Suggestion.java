// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.suggestion;

/** One completion: text that replaces the input from offset {@code start} on. */
public class Suggestion {

    private final int start;
    private final String text;

    /** A completion replacing the input from {@code start} with {@code text}. */
    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    /** Offset in the input where the replaced word starts. */
    public int getStart() {
        return start;
    }

    /** The completed word. */
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Suggestion{start=" + start + ", text='" + text + "'}";
    }
}
