// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.exceptions;

/** A command line that cannot be parsed or run; the message is shown to whoever typed it. */
public class CommandSyntaxException extends Exception {

    /** An error with the given player-facing message. */
    public CommandSyntaxException(String message) {
        super(message);
    }

    /** The player-facing message. */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
