// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** One word, or the rest of the line. */
public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;
    private StringArgumentType(boolean greedy) { this.greedy = greedy; }
    /** Text up to the next space. */
    public static StringArgumentType word() { return new StringArgumentType(false); }
    /** The rest of the line. */
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    /** A string argument's value. */
    public static String getString(CommandContext<?> ctx, String name) { return ctx.getArgument(name, String.class); }
    @Override
    public String parse(String text) { return text; }
    @Override
    public boolean greedy() { return greedy; }
}
