// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.builder;

/** Builds a node matched by one exact word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) { super(literal, null); }
    /** A builder for the word. */
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
}
