/*
 * Tests how CatchRoller turns a CatchTable into weighted chances for a level, position, luck and
 * tackle, then picks one and sizes the reel game. The static config spec is loaded once before any
 * test, and every entry comes from one helper that varies only id, rarity, weight, junk flag and
 * time condition. Expected numbers below are worked values for luck 0, 3 and 10, with default
 * tackle or one that doubles a multiplier.
 */
package dev.hooked.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.HookedConfig;
import dev.hooked.item.Tackle;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.World;

/** Weights, luck, tackle and the roll. */
class CatchRollerTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void config() {
        // Loads HookedConfig's spec from a new file under the temp directory before any test calls
        // CatchRoller.
        HookedConfig.SPEC.load(dir.resolve("hooked-common.toml"));
    }

    /**
     * Every entry is a cod counted 1 to 1, with weather ANY, empty lists, NaN bounds and an empty
     * hint, so only time can fail.
     */
    private static CatchEntry entry(String id, Rarity rarity, double weight, boolean junk, CatchCondition.Time time) {
        return new CatchEntry(id, "minecraft:cod", "", "", 1, 1, rarity, weight, junk,
                new CatchCondition(time, CatchCondition.Weather.ANY, List.of(), Float.NaN, Float.NaN, List.of(), ""));
    }

    @Test
    void conditionsZeroAWeightAndPercentsFollowTheRest() {
        var table = new CatchTable(List.of(entry("day", Rarity.COMMON, 30, false, CatchCondition.Time.ANY),
                entry("night", Rarity.RARE, 10, false, CatchCondition.Time.NIGHT)));
        // In this level the NIGHT entry fails its condition, so its weight becomes 0 and the day
        // entry's 30 is the whole 30, giving 100 percent.
        var chances = CatchRoller.chances(table, new ServerLevel(null, new World(false)), new BlockPos(0, 62, 0), 0, Tackle.NONE);
        assertEquals(100.0, chances.get(0).percent(), 1e-9);
        assertEquals(0.0, chances.get(1).weight());
    }

    @Test
    void luckLowersJunkRaisesRarerTiersAndTheLegendaryMultiplierAppliesToLegendaryOnly() {
        var junk = entry("junk", Rarity.COMMON, 100, true, CatchCondition.Time.ANY);
        // Junk weight 100 falls to 55 at luck 3 and to 25 at luck 10.
        assertEquals(55.0, CatchRoller.weight(junk, 3, Tackle.NONE), 1e-9);
        assertEquals(25.0, CatchRoller.weight(junk, 10, Tackle.NONE), 1e-9);
        // A rare weight of 14 at luck 3 is scaled by 1.6, while a common non-junk 100 is left as
        // is.
        assertEquals(14 * 1.6, CatchRoller.weight(entry("r", Rarity.RARE, 14, false, CatchCondition.Time.ANY), 3, Tackle.NONE), 1e-6);
        assertEquals(100.0, CatchRoller.weight(entry("c", Rarity.COMMON, 100, false, CatchCondition.Time.ANY), 3, Tackle.NONE));
        // At luck 0 this tackle doubles a legendary weight from 2 to 4 but leaves an epic 2
        // unchanged.
        Tackle doubled = new Tackle(0, 0, 0, 0, 2f);
        assertEquals(4.0, CatchRoller.weight(entry("l", Rarity.LEGENDARY, 2, false, CatchCondition.Time.ANY), 0, doubled), 1e-9);
        assertEquals(2.0, CatchRoller.weight(entry("e", Rarity.EPIC, 2, false, CatchCondition.Time.ANY), 0, doubled), 1e-9);
    }

    @Test
    void rollNeverPicksAZeroWeight() {
        // The entry's own weight is 1 but the Chance's is 0, so roll must go by the Chance weight;
        // seed 3 makes the 500 draws repeatable.
        var zero = new CatchRoller.Chance(entry("zero", Rarity.COMMON, 1, false, CatchCondition.Time.ANY), 0, 0);
        var one = new CatchRoller.Chance(entry("one", Rarity.COMMON, 1, false, CatchCondition.Time.ANY), 1, 100);
        RandomSource random = RandomSource.create(3);
        for (int i = 0; i < 500; i++) assertNotEquals("zero", CatchRoller.roll(List.of(zero, one), random).id());
    }

    @Test
    void reelParamsAreCapped() {
        var base = CatchRoller.reelParams(Rarity.RARE, Tackle.NONE, 1L);
        // Every tackle value is large, so each result sits at its limit: zone 0.70, start 0.60,
        // fish speed and drain 0.4 of base, gain twice base.
        var huge = CatchRoller.reelParams(Rarity.RARE, new Tackle(9f, 9f, 1f, 0f, 1f, 9f, 9f), 1L);
        assertEquals(0.70f, huge.zone());
        assertEquals(0.60f, huge.start());
        assertEquals(base.fishSpeed() * 0.4f, huge.fishSpeed(), 1e-6);
        assertEquals(base.drain() * 0.4f, huge.drain(), 1e-6);
        assertEquals(base.gain() * 2f, huge.gain(), 1e-6);
    }
}
