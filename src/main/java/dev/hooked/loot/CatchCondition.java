/*
 * Describes where and when a catch may be caught, and tests that against a level and block
 * position. A dimension, time of day, weather, biome list and base temperature bound each
 * constrain the catch, and each is skipped when left at ANY, an empty list or NaN. test checks
 * them in that order and stops at the first failure. fromJson and toJson convert to and from the
 * catch table JSON, and toJson leaves out unconstrained fields. The hint is carried through JSON
 * but is never tested.
 */
package dev.hooked.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * When a catch may be caught. Evaluated against a level and position.
 * Every field is optional/"any" by default.
 */
public record CatchCondition(
        Time time,
        Weather weather,
        List<String> biomes,
        float minTemp,
        float maxTemp,
        List<String> dimensions,
        String hint) {

    public enum Time { ANY, DAY, NIGHT }
    public enum Weather { ANY, CLEAR, RAIN, THUNDER }

    /**
     * NaN marks an unset temperature bound, so the code checks isNaN rather than comparing.
     */
    public static final CatchCondition ALWAYS =
            new CatchCondition(Time.ANY, Weather.ANY, List.of(), Float.NaN, Float.NaN, List.of(), "");

    /**
     * The hint is ignored here, so a condition that only carries a hint still counts as always.
     */
    public boolean isAlways() {
        return time == Time.ANY && weather == Weather.ANY && biomes.isEmpty()
                && Float.isNaN(minTemp) && Float.isNaN(maxTemp) && dimensions.isEmpty();
    }

    public boolean test(Level level, BlockPos pos) {
        // Matches the full dimension identifier string, for example "minecraft:overworld".
        if (!dimensions.isEmpty()
                && !dimensions.contains(level.dimension().identifier().toString())) {
            return false;
        }
        if (time != Time.ANY) {
            boolean night = isNight(level);
            if (time == Time.NIGHT && !night) return false;
            // In fixed-time dimensions isNight is false, so NIGHT fails, and this check makes DAY
            // fail too; only ANY can pass there.
            if (time == Time.DAY && (night || level.dimensionType().hasFixedTime())) return false;
        }
        Holder<Biome> biome = level.getBiome(pos);
        switch (weather) {
            case ANY -> { /* no weather constraint */ }
            // CLEAR only checks the level-wide rain flag, so it fails anywhere while it rains,
            // even where no rain falls.
            case CLEAR -> { if (level.isRaining()) return false; }
            case RAIN -> { if (!rainingOn(level, pos, biome)) return false; }
            case THUNDER -> {
                // thunder needs a strong storm that is also raining here
                if (level.getThunderLevel(1.0F) < 0.5F || !rainingOn(level, pos, biome)) return false;
            }
        }
        // Each entry is a biome id or a "#"-prefixed tag. One match is enough, and unparseable
        // entries never match.
        if (!biomes.isEmpty() && biomes.stream().noneMatch(b -> matchesBiome(biome, b))) {
            return false;
        }
        // Uses the biome's base temperature, not a height-adjusted value; the default frostjaw
        // needs 0.15 or lower.
        float temp = biome.value().getBaseTemperature();
        if (!Float.isNaN(minTemp) && temp < minTemp) return false;
        if (!Float.isNaN(maxTemp) && temp > maxTemp) return false;
        return true;
    }

    private static boolean rainingOn(Level level, BlockPos pos, Holder<Biome> biome) {
        if (!level.isRaining()) return false;
        // raining somewhere, but is it raining on the surface above this fluid
        BlockPos top = pos;
        // Climbs up through fluid for at most 16 blocks. A position 20 blocks underwater therefore
        // tests the sky from a block that is still inside the water.
        for (int i = 0; i < 16 && !level.getFluidState(top).isEmpty(); i++) {
            top = top.above();
        }
        // The sky must be visible from that block and the biome must give RAIN there, so snowfall
        // does not count.
        return level.canSeeSky(top)
                && biome.value().getPrecipitationAt(top, level.getSeaLevel()) == Biome.Precipitation.RAIN;
    }

    public static boolean isNight(Level level) {
        if (level.dimensionType().hasFixedTime()) return false;
        // floorMod keeps the clock in 0..23999; for example 36600 becomes 12600, which falls in
        // the night window 12542..23460.
        long t = Math.floorMod(level.getDefaultClockTime(), 24000L);
        return t >= 12542 && t <= 23460;
    }

    private static boolean matchesBiome(Holder<Biome> biome, String spec) {
        if (spec.startsWith("#")) {
            Identifier id = Identifier.tryParse(spec.substring(1));
            return id != null && biome.is(TagKey.create(Registries.BIOME, id));
        }
        Identifier id = Identifier.tryParse(spec);
        return id != null && biome.is(id);
    }

    public static CatchCondition fromJson(JsonObject o) {
        if (o == null) return ALWAYS;
        // Values are upper-cased, so "night" and "Night" both work; an unknown value such as
        // "dusk" makes valueOf throw.
        var time = Time.valueOf(str(o, "time", "any").toUpperCase(Locale.ROOT));
        var weather = Weather.valueOf(str(o, "weather", "any").toUpperCase(Locale.ROOT));
        List<String> biomes = list(o, "biomes");
        List<String> dims = list(o, "dimensions");
        // A missing bound becomes NaN, meaning unbounded on that side.
        float min = o.has("min_temperature") ? o.get("min_temperature").getAsFloat() : Float.NaN;
        float max = o.has("max_temperature") ? o.get("max_temperature").getAsFloat() : Float.NaN;
        return new CatchCondition(time, weather, biomes, min, max, dims, str(o, "hint", ""));
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        // Writes lower-case names, which fromJson reads back through its upper-casing.
        if (time != Time.ANY) o.addProperty("time", time.name().toLowerCase(Locale.ROOT));
        if (weather != Weather.ANY) o.addProperty("weather", weather.name().toLowerCase(Locale.ROOT));
        if (!biomes.isEmpty()) o.add("biomes", array(biomes));
        if (!Float.isNaN(minTemp)) o.addProperty("min_temperature", minTemp);
        if (!Float.isNaN(maxTemp)) o.addProperty("max_temperature", maxTemp);
        if (!dimensions.isEmpty()) o.add("dimensions", array(dimensions));
        if (!hint.isEmpty()) o.addProperty("hint", hint);
        return o;
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }

    private static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return List.copyOf(out);
    }

    private static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }
}
