// Stand-in for Minecraft's font: only what the mod and the launcher call.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** A monospaced font: every glyph is 6 px wide and a line is 9 px high. */
public class Font {
    /** Fixed width of every glyph, its one-pixel gap included. */
    public static final int GLYPH_WIDTH = 6;
    public final int lineHeight = 9;

    /** Width of the text; a "§" formatting code and the character after it take no room. */
    public int width(String text) {
        if (text == null) return 0;
        int glyphs = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                // The code character after the section sign is swallowed too.
                i++;
            } else {
                glyphs++;
            }
        }
        return glyphs * GLYPH_WIDTH;
    }

    /** Width of the component's plain text, siblings included. */
    public int width(Component text) {
        return text == null ? 0 : width(text.getString());
    }
}
