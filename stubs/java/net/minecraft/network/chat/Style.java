// Stand-in for Minecraft's text style: only what the mod and the launcher call.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Text colour; null means inherited. */
public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) {
        return new Style(rgb & 0xFFFFFF);
    }

    public Style withColor(ChatFormatting format) {
        return format.getColor() == null ? this : new Style(format.getColor());
    }

    public Integer getColor() {
        return color;
    }

    Style applyFormat(ChatFormatting format) {
        return withColor(format);
    }

    Style applyTo(Style base) {
        return color != null ? this : base;
    }
}
