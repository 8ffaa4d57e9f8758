/*
 * Tests CatchCondition.test rule by rule against a ServerLevel built over a World whose day time,
 * rain and thunder are set directly. One spot is plains water and the other lies in the river
 * band. The when helper fills every field, and weather() leaves only the weather rule active. Each
 * test changes the shared world first, so the order of assignments within a test matters.
 */
package dev.hooked.loot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.World;

/** Each condition rule against the stand-in world: a river at x 320..331, plains elsewhere. */
class CatchConditionTest {
    private final World world = new World(true);
    private final Level level = new ServerLevel(null, world);
    private final BlockPos plainsWater = new BlockPos(0, 64, 0);
    private final BlockPos river = new BlockPos(325, 62, 0);

    /**
     * A NaN bound means no temperature limit, empty biome and dimension lists mean no restriction,
     * and the last field is always "".
     */
    private static CatchCondition when(CatchCondition.Time time, CatchCondition.Weather weather, List<String> biomes,
                                       float min, float max, List<String> dims) {
        return new CatchCondition(time, weather, biomes, min, max, dims, "");
    }

    private static CatchCondition weather(CatchCondition.Weather w) {
        return when(CatchCondition.Time.ANY, w, List.of(), Float.NaN, Float.NaN, List.of());
    }

    @Test
    void timeOfDay() {
        var night = when(CatchCondition.Time.NIGHT, CatchCondition.Weather.ANY, List.of(), Float.NaN, Float.NaN, List.of());
        var day = when(CatchCondition.Time.DAY, CatchCondition.Weather.ANY, List.of(), Float.NaN, Float.NaN, List.of());
        world.dayTime = 1000;
        assertTrue(day.test(level, river));
        assertFalse(night.test(level, river));
        // 24000 × 3 + 18000 = 90000 is 18000 into the fourth day, which counts as night, so day
        // time is read within each 24000-tick day.
        world.dayTime = 24000L * 3 + 18000;
        assertTrue(night.test(level, river));
        assertFalse(day.test(level, river));
        // At 12541 night has not yet begun.
        world.dayTime = 12541;
        assertFalse(night.test(level, river));
    }

    @Test
    void rainMustFallOnTheSpotAndThunderNeedsRainToo() {
        world.raining = true;
        assertTrue(weather(CatchCondition.Weather.RAIN).test(level, river));
        assertFalse(weather(CatchCondition.Weather.CLEAR).test(level, river));
        // Rain alone does not satisfy THUNDER; once thundering is set as well, it does.
        assertFalse(weather(CatchCondition.Weather.THUNDER).test(level, river));
        world.thundering = true;
        assertTrue(weather(CatchCondition.Weather.THUNDER).test(level, river));
        // a roof over the water keeps the rain off
        level.setBlock(river.above(3), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(weather(CatchCondition.Weather.RAIN).test(level, river));
        // no rain falls in a dry biome
        world.setBiome(-1, -1, 1, 1, Biomes.DESERT);
        assertFalse(weather(CatchCondition.Weather.RAIN).test(level, plainsWater));
        world.raining = false;
        assertTrue(weather(CatchCondition.Weather.CLEAR).test(level, plainsWater));
    }

    @Test
    void biomesTemperaturesAndDimensions() {
        // "#" entries are biome tags. A list matches if any of its entries matches. An unparsable
        // entry makes the test false rather than throwing.
        assertTrue(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of("#minecraft:is_river"),
                Float.NaN, Float.NaN, List.of()).test(level, river));
        assertFalse(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of("#minecraft:is_river", "minecraft:swamp"),
                Float.NaN, Float.NaN, List.of()).test(level, plainsWater));
        assertTrue(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of("minecraft:swamp", "minecraft:plains"),
                Float.NaN, Float.NaN, List.of()).test(level, plainsWater));
        assertFalse(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of("#Not An Id"),
                Float.NaN, Float.NaN, List.of()).test(level, plainsWater));
        // A min and max of 0.8 matches the plains spot, so both bounds are inclusive. A max of
        // 0.15 excludes it.
        assertTrue(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of(), 0.8f, 0.8f, List.of()).test(level, plainsWater));
        assertFalse(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of(), Float.NaN, 0.15f, List.of()).test(level, plainsWater));
        // Dimension ids are matched against the level's dimension.
        assertTrue(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of(), Float.NaN, Float.NaN,
                List.of("minecraft:overworld")).test(level, plainsWater));
        assertFalse(when(CatchCondition.Time.ANY, CatchCondition.Weather.ANY, List.of(), Float.NaN, Float.NaN,
                List.of("minecraft:the_nether")).test(level, plainsWater));
    }
}
