package dev.hooked.util;

import dev.hooked.HookedConfig;
import dev.hooked.loot.Rarity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Mth;

/**
 * Colored-text helpers for runtime-computed cases: rarity tints (driven by config) and a
 * per-letter rainbow.
 */
public final class TextColors {
    private TextColors() {}

    /** Apply a rarity color to a line: the configured fixed color, or a per-letter rainbow
     *  when the configured color is -1. */
    public static MutableComponent rarity(Component text, Rarity rarity) {
        int color = HookedConfig.color(rarity);
        if (color != -1) return text.copy().withStyle(Style.EMPTY.withColor(color));
        // Only the plain string is kept, so the original styling is dropped.
        return rainbow(text.getString(), 0f);
    }

    /** Rainbow-color a string one letter at a time, continuing the hue from {@code start}. */
    public static MutableComponent rainbow(String text, float start) {
        MutableComponent out = Component.empty();
        // Spaces are left out of the count so the hue spreads over visible letters only. The floor
        // of 1 avoids dividing by zero on empty or all-space text.
        int letters = Math.max(1, text.replace(" ", "").length());
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            float hue = start + (float) n / letters;
            // Wraps the hue into [0,1), e.g. 1.25 becomes 0.25.
            int rgb = Mth.hsvToRgb(hue - (float) Math.floor(hue), 0.7f, 1f);
            out.append(Component.literal(String.valueOf(ch))
                    .withStyle(Style.EMPTY.withColor(rgb)));
            // Spaces don't advance the hue, so each space shares the next letter's color.
            if (ch != ' ') n++;
        }
        return out;
    }
}
