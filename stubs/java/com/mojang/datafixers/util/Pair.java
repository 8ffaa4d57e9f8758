// Stand-in for Mojang's DataFixerUpper: only what the mod and the launcher call.
package com.mojang.datafixers.util;

/** Two values, compared by value. */
public record Pair<F, S>(F getFirst, S getSecond) {
    /** A pair of the two values. */
    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
}
