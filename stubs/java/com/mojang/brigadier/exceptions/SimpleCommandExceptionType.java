// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.exceptions;

/** A reusable error with a fixed message, e.g. "A player is required to run this command here". */
public class SimpleCommandExceptionType {

    private final String message;

    /** Errors made by this type carry {@code message}. */
    public SimpleCommandExceptionType(String message) {
        this.message = message;
    }

    /** A new exception carrying the message. */
    public CommandSyntaxException create() {
        return new CommandSyntaxException(message);
    }
}
