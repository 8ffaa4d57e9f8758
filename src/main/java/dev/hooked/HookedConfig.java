/*
 * Builds the Forge common config spec once, in a static initializer, and exposes each entry as a
 * static handle. The handles cover global minigame settings, one Difficulty per Rarity, server
 * announcement and bait options, and client display options with per-rarity colors. Each push is
 * matched by a pop, so paths read minigame.<rarity>.zone, server.announcements,
 * display.colors.<rarity> and so on. Values can be read only once the config has loaded; color()
 * falls back to enum defaults before that.
 */
package dev.hooked;

import dev.hooked.loot.Rarity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/** Common config: reel minigame tuning, server announcements and client display. */
public final class HookedConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue DIFFICULTY;
    public static final ForgeConfigSpec.DoubleValue START_PROGRESS;
    public static final ForgeConfigSpec.IntValue TIMEOUT_SECONDS;

    /** Minigame tuning for one rarity. */
    public record Difficulty(ForgeConfigSpec.DoubleValue zone, ForgeConfigSpec.DoubleValue speed,
            ForgeConfigSpec.DoubleValue erratic, ForgeConfigSpec.DoubleValue gain,
            ForgeConfigSpec.DoubleValue drain) {}

    public static final Map<Rarity, Difficulty> TIERS = new EnumMap<>(Rarity.class);

    public static final ForgeConfigSpec.BooleanValue ANNOUNCE;
    public static final ForgeConfigSpec.EnumValue<Rarity> ANNOUNCE_MIN_RARITY;
    public static final ForgeConfigSpec.EnumValue<Rarity> SIDEBAR_MIN_RARITY;
    public static final ForgeConfigSpec.BooleanValue CONSUME_BAIT;
    public static final ForgeConfigSpec.BooleanValue SHOW_SIDEBAR;
    public static final Map<Rarity, ForgeConfigSpec.ConfigValue<String>> COLORS = new EnumMap<>(Rarity.class);

    /**
     * Accepts "rainbow" in any case or exactly six hex digits with an optional leading #, such as
     * "#1E90FF" or "1e90ff"; it is the validator for each color entry.
     */
    private static boolean validColor(String s) {
        if (s.equalsIgnoreCase("rainbow")) return true;
        return s.matches("#?[0-9a-fA-F]{6}");
    }

    /** RGB color for a rarity, or -1 for rainbow; the default color while the config isn't loaded. */
    public static int color(Rarity rarity) {
        String s;
        try {
            // get() throws IllegalStateException before the config is loaded; LEGENDARY then still
            // gets -1, matching its rainbow default, and other rarities get their enum
            // defaultColor.
            s = COLORS.get(rarity).get();
        } catch (IllegalStateException notLoaded) {
            return rarity == Rarity.LEGENDARY ? 0xFFFFFFFF : rarity.defaultColor;
        }
        // 0xFFFFFFFF is -1 as an int, while a parsed six-digit color is at most 0xFFFFFF, so -1
        // can only come from rainbow or this fallback.
        if (s.equalsIgnoreCase("rainbow")) return 0xFFFFFFFF;
        // Strips the optional #, e.g. "#FF8800" becomes "FF8800", which parses to 16746496.
        String hex = s.startsWith("#") ? s.substring(1) : s;
        return Integer.parseInt(hex, 16);
    }

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Reel minigame. Positions are fractions of the bar, speeds are per second.").push("minigame");
        DIFFICULTY = b.comment("Global difficulty multiplier: above 1 makes fish faster and the zone smaller.")
                .defineInRange("difficulty", 1.0D, 0.25D, 4.0D);
        START_PROGRESS = b.comment("Progress the meter starts at (0-1).")
                .defineInRange("startProgress", 0.30D, 0.05D, 0.95D);
        TIMEOUT_SECONDS = b.comment("A reel that lasts longer than this counts as escaped.")
                .defineInRange("timeoutSeconds", 90, 10, 600);

        // Rows are indexed by rarity ordinal and columns follow the record order, so row order
        // must follow the enum's declaration order; a rarity past the fifth has no row.
        double[][] defaults = {
                // zone  fishSpeed erratic  gain  drain
                {0.32,   0.30,    0.60,   0.32,  0.12},
                {0.30,   0.40,    0.90,   0.29,  0.14},
                {0.26,   0.52,    1.30,   0.25,  0.16},
                {0.23,   0.68,    1.90,   0.22,  0.18},
                {0.21,   0.76,    2.20,   0.20,  0.17},
        };
        for (Rarity r : Rarity.values()) {
            double[] d = defaults[r.ordinal()];
            // Each rarity gets its own subsection, named by its id, inside minigame.
            b.push(r.id());
            TIERS.put(r, new Difficulty(
                    b.comment("Catch zone width.").defineInRange("zone", d[0], 0.05D, 0.9D),
                    b.comment("Top fish speed.").defineInRange("fishSpeed", d[1], 0.05D, 5.0D),
                    b.comment("How jumpy the fish is (direction changes and darts per second).")
                            .defineInRange("erratic", d[2], 0.1D, 10.0D),
                    b.comment("Progress gained per second while the zone covers the fish.")
                            .defineInRange("gain", d[3], 0.02D, 2.0D),
                    b.comment("Progress lost per second otherwise.").defineInRange("drain", d[4], 0.0D, 2.0D)));
            b.pop();
        }
        b.pop();

        b.push("server");
        ANNOUNCE = b.comment("Broadcast big catches to the whole server in rainbow chat text.")
                .define("announcements", true);
        ANNOUNCE_MIN_RARITY = b.comment("Lowest rarity that gets announced.")
                .defineEnum("announceMinRarity", Rarity.LEGENDARY);
        CONSUME_BAIT = b.comment("Use up one bait per bite.").define("consumeBait", true);
        b.pop();

        b.comment("Client display.").push("display");
        SHOW_SIDEBAR = b.comment("Show the rare-catches list while fishing.").define("showSidebar", true);
        SIDEBAR_MIN_RARITY = b.comment("Lowest rarity listed in the sidebar.")
                .defineEnum("sidebarMinRarity", Rarity.RARE);
        b.comment("Rarity text colors as hex (#RRGGBB) or \"rainbow\" for the animated rainbow.")
                .push("colors");
        for (Rarity r : Rarity.values()) {
            // A non-legendary default is written as #RRGGBB, e.g. a defaultColor of 0x55FF55
            // becomes "#55FF55".
            String def = r == Rarity.LEGENDARY ? "rainbow" : String.format("#%06X", r.defaultColor);
            COLORS.put(r, b.define(r.id(), def,
                    o -> o instanceof String s && validColor(s)));
        }
        b.pop();
        b.pop();

        // Built only after every define and pop, so the spec holds all sections; Hooked registers
        // this SPEC as the COMMON config.
        SPEC = b.build();
    }

    private HookedConfig() {
    }
}
