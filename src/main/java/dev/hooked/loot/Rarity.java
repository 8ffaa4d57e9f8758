/*
 * Five rarity tiers in fixed order from common to legendary, each with a default color, plus
 * helpers for the id, translation key, order comparison and lookup. byId ignores case and throws
 * on an unknown id.
 */
package dev.hooked.loot;

import java.util.Locale;

/** Rarity tiers, ordered common -> legendary. */
public enum Rarity {
    COMMON(0xAAAAAA),
    UNCOMMON(0x55FF55),
    RARE(0xFFAA00),
    EPIC(0xC061FF),
    LEGENDARY(0xFF55FF);

    public final int defaultColor;

    Rarity(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String translationKey() {
        return "hooked.rarity." + id();
    }

    public boolean atLeast(Rarity other) {
        // Compares declaration order, so EPIC.atLeast(RARE) is true and RARE.atLeast(RARE) is
        // true.
        return ordinal() >= other.ordinal();
    }

    public static Rarity byId(String id) {
        for (Rarity r : values()) {
            if (r.id().equalsIgnoreCase(id)) return r;
        }
        throw new IllegalArgumentException("Unknown rarity '" + id + "'");
    }

    public static Rarity byOrdinal(int ordinal) {
        Rarity[] all = values();
        // Clamps out-of-range ordinals: -1 gives COMMON and 9 gives LEGENDARY.
        return all[Math.max(0, Math.min(all.length - 1, ordinal))];
    }
}
