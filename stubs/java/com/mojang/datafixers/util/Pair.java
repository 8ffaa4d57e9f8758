// Stand-in for Mojang's DataFixerUpper: only what the mod and the launcher call.
package com.mojang.datafixers.util;

import java.util.Objects;

/** Two values of possibly different types, compared by value. */
public final class Pair<F, S> {

    private final F first;
    private final S second;

    /** A pair of {@code first} and {@code second}; either may be null. */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /** A pair of {@code first} and {@code second}. */
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    /** The first value. */
    public F getFirst() {
        return first;
    }

    /** The second value. */
    public S getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Pair<?, ?> p && Objects.equals(first, p.first) && Objects.equals(second, p.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
