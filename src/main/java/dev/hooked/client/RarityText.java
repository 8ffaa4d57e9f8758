package dev.hooked.client;

import dev.hooked.HookedConfig;
import dev.hooked.loot.Rarity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

/**
 * The one way a rarity is drawn. A rarity whose configured color is -1 drifts through the
 * full hue wheel instead of holding one fixed color.
 *
 * <p>The rainbow is painted letter by letter, each letter shifted a little along the wheel.
 */
public final class RarityText {
    private RarityText() {}

    /** One full hue turn takes this long, shared by every rainbow rarity on every screen. */
    private static final long CYCLE_MS = 3000L;
    /** Hue distance between neighboring letters. */
    private static final float LETTER_STEP = 0.08f;

    /** This instant on the shared rainbow; {@code offset} shifts it along the hue wheel. */
    public static int rainbow(float offset) {
        float hue = (Util.getMillis() % CYCLE_MS) / (float) CYCLE_MS + offset;
        // Offsets can push the hue outside 0..1, and this wraps it back, so 0.05 with offset -0.08
        // becomes 0.97.
        hue -= Mth.floor(hue);
        return 0xFF000000 | Mth.hsvToRgb(hue, 0.7f, 1.0f);
    }

    /** The rarity's color as opaque ARGB; the rainbow color when configured as -1. */
    public static int color(Rarity rarity) {
        int c = HookedConfig.color(rarity);
        // -1 is tested before alpha is OR-ed in, because -1 with full alpha would read as opaque
        // white.
        return c == -1 ? rainbow(0) : 0xFF000000 | c;
    }

    /**
     * Draw {@code text} in the rarity's color — one rainbow across the word when its color is
     * configured as -1, a single flat color otherwise.
     */
    public static void draw(GuiGraphicsExtractor g, Font font, String text, int x, int y,
                            Rarity rarity, boolean dim) {
        int color = HookedConfig.color(rarity);
        if (color != -1) {
            int c = 0xFF000000 | color;
            g.text(font, text, x, y, dim ? dimmed(c) : c, true);
            return;
        }
        // One glyph at a time, advancing our own cursor so each letter can wear its own color.
        int cx = x;
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            // The negative step makes each letter show the hue its left neighbor had 240 ms
            // earlier, so colors travel toward the end of the word.
            int c = rainbow(i * -LETTER_STEP);
            g.text(font, ch, cx, y, dim ? dimmed(c) : c, true);
            cx += font.width(ch);
        }
    }

    /** Halve each RGB channel, keeping full alpha. */
    public static int dimmed(int argb) {
        // Alpha is forced to full whatever the input is, so 0xFF80FF40 becomes 0xFF407F20.
        int r = ((argb >> 16) & 0xFF) / 2;
        int gr = ((argb >> 8) & 0xFF) / 2;
        int b = (argb & 0xFF) / 2;
        return 0xFF000000 | (r << 16) | (gr << 8) | b;
    }
}
