// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.exceptions;

/** A command that cannot be parsed or run; the message is for the player. */
public class CommandSyntaxException extends Exception {
    /** An error with the message. */
    public CommandSyntaxException(String message) { super(message); }
}
