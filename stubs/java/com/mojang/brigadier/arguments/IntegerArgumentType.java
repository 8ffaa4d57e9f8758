// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** An int with a lower bound. */
public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private IntegerArgumentType(int minimum) { this.minimum = minimum; }
    /** An int of at least {@code min}. */
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    /** An int argument's value. */
    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }
    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value = Integer.parseInt(word);
        if (value < minimum) throw new CommandSyntaxException("Integer below " + minimum);
        return value;
    }
}
