// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.exceptions;

/** A reusable error with a fixed message. */
public class SimpleCommandExceptionType {
    private final String message;
    /** Errors with the message. */
    public SimpleCommandExceptionType(String message) { this.message = message; }
    /** A new such error. */
    public CommandSyntaxException create() { return new CommandSyntaxException(message); }
}
