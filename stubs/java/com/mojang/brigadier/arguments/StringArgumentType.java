// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** One word. */
public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() { }
    /** Text up to the next space. */
    public static StringArgumentType word() { return new StringArgumentType(); }
    /** A string argument's value. */
    public static String getString(CommandContext<?> ctx, String name) { return ctx.getArgument(name, String.class); }
    @Override
    public String parse(String text) { return text; }
}
