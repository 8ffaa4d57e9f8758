/*
 * Holds the active list of catches, indexed by id, in a static volatile reference that get reads
 * and set replaces. load reads a JSON file whose "catches" array holds entries, and writes the
 * built-in defaults there first when the file is missing. It skips broken entries, repeated ids
 * and entries with weight not above zero. It falls back to the defaults when the file cannot be
 * read or yields no catch. defaults also seeds the starting table, and toJson writes entries with
 * a help text.
 */
package dev.hooked.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

/** The catch table: loaded from a JSON file, with a built-in default table. */
public final class CatchTable {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * volatile makes a table set on one thread visible to others; starting from the defaults means
     * get never returns null.
     */
    private static volatile CatchTable current = new CatchTable(defaults());

    private final List<CatchEntry> entries;
    /**
     * Insertion-ordered; if ids repeat, the later entry wins here while entries keeps both, so
     * load removes repeats first.
     */
    private final Map<String, CatchEntry> byId = new LinkedHashMap<>();

    public CatchTable(List<CatchEntry> entries) {
        this.entries = List.copyOf(entries);
        for (CatchEntry e : entries) byId.put(e.id(), e);
    }

    public static CatchTable get() {
        return current;
    }

    public static void set(CatchTable table) {
        current = table;
    }

    public List<CatchEntry> entries() {
        return entries;
    }

    public CatchEntry byId(String id) {
        // Returns null for an unknown id.
        return byId.get(id);
    }

    /** Loads the catches file, writing the defaults there on first run. Falls back on any error. */
    public static CatchTable load(Path file) {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(toJson(defaults())), StandardCharsets.UTF_8);
                LOGGER.info("[Hooked] wrote default catch table to {}", file);
            }
            // A root that is not an object, or a missing "catches" array, throws and falls to the
            // outer catch, which returns the defaults.
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            List<CatchEntry> list = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonElement el : root.getAsJsonArray("catches")) {
                try {
                    CatchEntry e = CatchEntry.fromJson(el.getAsJsonObject());
                    // The first entry with an id is kept. The repeat check runs before the weight
                    // check, so a zero-weight first entry is dropped yet still blocks later
                    // entries with the same id.
                    if (!seen.add(e.id())) {
                        LOGGER.warn("[Hooked] duplicate catch id '{}' skipped", e.id());
                        continue;
                    }
                    // Weights of zero, negative or NaN fail this test and are dropped without a
                    // log line.
                    if (e.weight() > 0) list.add(e);
                } catch (RuntimeException ex) {
                    LOGGER.error("[Hooked] skipped a broken catch entry {}: {}", el, ex.getMessage());
                }
            }
            // Thrown inside the try, so an empty result also ends in the defaults.
            if (list.isEmpty()) throw new IllegalStateException("no valid catches");
            LOGGER.info("[Hooked] loaded {} catches from {}", list.size(), file);
            return new CatchTable(list);
        } catch (IOException | RuntimeException ex) {
            // Any read, write or parse failure returns the defaults without rewriting the file.
            LOGGER.error("[Hooked] could not read {}, using the built-in catch table", file, ex);
            return new CatchTable(defaults());
        }
    }

    private static JsonObject toJson(List<CatchEntry> entries) {
        JsonObject root = new JsonObject();
        // load reads only "catches", so this key has no effect on loading.
        root.addProperty("_help",
                "Hooked catch table. weight = relative chance before luck, rod, bait and conditions."
                        + " rarity: common, uncommon, rare, epic, legendary."
                        + " conditions: time (day/night), weather (clear/rain/thunder), biomes (ids or #tags),"
                        + " min_temperature, max_temperature, dimensions, hint (text shown to players)."
                        + " loot_table rolls a vanilla loot table instead of the item (the item is then only the icon)."
                        + " Reload with /reload.");
        JsonArray arr = new JsonArray();
        entries.forEach(e -> arr.add(e.toJson()));
        root.add("catches", arr);
        return root;
    }

    // --- defaults ---------------------------------------------------------

    private static CatchEntry e(String id, String item, Rarity rarity, double weight, CatchCondition cond) {
        // A single fixed item, count 1, no loot table or name, not junk.
        return new CatchEntry(id, item, "", "", 1, 1, rarity, weight, false, cond);
    }

    private static CatchCondition when(CatchCondition.Time time, CatchCondition.Weather weather,
                                       List<String> biomes, String hint) {
        // No temperature bounds and no dimension limit.
        return new CatchCondition(time, weather, biomes, Float.NaN, Float.NaN, List.of(), hint);
    }

    public static List<CatchEntry> defaults() {
        CatchCondition any = CatchCondition.ALWAYS;
        List<CatchEntry> l = new ArrayList<>();
        // common
        l.add(e("cod", "minecraft:cod", Rarity.COMMON, 480, any));
        l.add(e("salmon", "minecraft:salmon", Rarity.COMMON, 200, any));
        l.add(e("pufferfish", "minecraft:pufferfish", Rarity.COMMON, 100, any));
        l.add(e("tropical_fish", "minecraft:tropical_fish", Rarity.COMMON, 25, any));
        // Rolls the junk loot table; the boots are only the icon, and the name is a translation
        // key.
        l.add(new CatchEntry("junk", "minecraft:leather_boots", "minecraft:gameplay/fishing/junk",
                "hooked.catch.junk", 1, 1, Rarity.COMMON, 100, true, any));
        // uncommon
        l.add(e("name_tag", "minecraft:name_tag", Rarity.UNCOMMON, 14, any));
        l.add(e("saddle", "minecraft:saddle", Rarity.UNCOMMON, 14, any));
        // Lily pads come as 1 to 3.
        l.add(new CatchEntry("lily_pad", "minecraft:lily_pad", "", "", 1, 3, Rarity.UNCOMMON, 16, false, any));
        // rare
        l.add(e("golden_carp", "hooked:golden_carp", Rarity.RARE, 14, any));
        l.add(e("glowfin", "hooked:glowfin", Rarity.RARE, 14,
                when(CatchCondition.Time.NIGHT, CatchCondition.Weather.ANY, List.of(), "Night")));
        l.add(e("bog_snapper", "hooked:bog_snapper", Rarity.RARE, 16,
                when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY,
                        List.of("minecraft:swamp", "minecraft:mangrove_swamp"), "Swamps")));
        l.add(e("coral_angelfish", "hooked:coral_angelfish", Rarity.RARE, 16,
                when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY,
                        List.of("minecraft:warm_ocean", "minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean"),
                        "Warm oceans")));
        l.add(new CatchEntry("sunken_treasure", "minecraft:enchanted_book", "minecraft:gameplay/fishing/treasure",
                "hooked.catch.sunken_treasure", 1, 1, Rarity.RARE, 10, false, any));
        l.add(e("nautilus_shell", "minecraft:nautilus_shell", Rarity.RARE, 6, any));
        // epic
        l.add(e("storm_eel", "hooked:storm_eel", Rarity.EPIC, 5,
                when(CatchCondition.Time.ANY, CatchCondition.Weather.RAIN, List.of(), "Rain")));
        l.add(new CatchEntry("frostjaw", "hooked:frostjaw", "", "", 1, 1, Rarity.EPIC, 5, false,
                new CatchCondition(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of(),
                        Float.NaN, 0.15f, List.of(), "Snowy / frozen biomes")));
        l.add(e("jungle_arapaima", "hooked:jungle_arapaima", Rarity.EPIC, 5,
                when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of("#minecraft:is_jungle"),
                        "Jungles")));
        l.add(e("moonscale_koi", "hooked:moonscale_koi", Rarity.EPIC, 4,
                when(CatchCondition.Time.NIGHT, CatchCondition.Weather.ANY, List.of("#minecraft:is_river"),
                        "Rivers at night")));
        l.add(e("heart_of_the_sea", "minecraft:heart_of_the_sea", Rarity.EPIC, 1.5, any));
        // legendary
        l.add(e("ancient_coelacanth", "hooked:ancient_coelacanth", Rarity.LEGENDARY, 0.6, any));
        l.add(e("starlight_sturgeon", "hooked:starlight_sturgeon", Rarity.LEGENDARY, 1.2,
                when(CatchCondition.Time.NIGHT, CatchCondition.Weather.CLEAR, List.of(), "Clear night")));
        l.add(e("thunderwyrm", "hooked:thunderwyrm", Rarity.LEGENDARY, 1.6,
                when(CatchCondition.Time.ANY, CatchCondition.Weather.THUNDER, List.of(), "Thunderstorm")));
        l.add(e("abyssal_king", "hooked:abyssal_king", Rarity.LEGENDARY, 1.4,
                when(CatchCondition.Time.NIGHT, CatchCondition.Weather.ANY, List.of("#minecraft:is_deep_ocean"),
                        "Deep ocean at night")));
        l.add(e("trident", "minecraft:trident", Rarity.LEGENDARY, 0.4, any));
        // Each call builds a new mutable list.
        return l;
    }
}
