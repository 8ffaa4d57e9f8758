// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.exceptions;

import java.util.function.Function;

/** A reusable error whose message is made from one argument. */
public class DynamicCommandExceptionType {

    private final Function<Object, String> function;

    /** Errors made by this type get their message from {@code function}. */
    public DynamicCommandExceptionType(Function<Object, String> function) {
        this.function = function;
    }

    /** A new exception whose message is made from {@code arg}. */
    public CommandSyntaxException create(Object arg) {
        return new CommandSyntaxException(function.apply(arg));
    }
}
