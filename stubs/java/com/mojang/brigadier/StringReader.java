// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier;

/** A cursor over a command line, used by argument types to take their text. */
public class StringReader {

    private final String string;
    private int cursor;

    /** Starts reading {@code string} at offset 0. */
    public StringReader(String string) {
        this.string = string;
    }

    /** The whole text being read, not just what is left. */
    public String getString() {
        return string;
    }

    /** Offset of the next character to read. */
    public int getCursor() {
        return cursor;
    }

    /** Moves the cursor, e.g. back to where a failed parse started. */
    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /** Whether at least one character is left. */
    public boolean canRead() {
        return cursor < string.length();
    }

    /** The next character, without consuming it. */
    public char peek() {
        return string.charAt(cursor);
    }

    /** Consumes and returns the next character. */
    public char read() {
        return string.charAt(cursor++);
    }

    /** Everything from the cursor to the end. */
    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Consumes whitespace at the cursor. */
    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) {
            cursor++;
        }
    }

    /** Consumes and returns the text up to the next space (or the end); may be empty. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && peek() != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }
}
