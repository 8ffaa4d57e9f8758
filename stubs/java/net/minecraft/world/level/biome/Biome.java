// Stand-in for Minecraft's biome: only what the mod and the launcher call.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

/** Climate of a biome. */
public record Biome(float baseTemperature, boolean hasPrecipitation) {

    /** What falls from the sky. */
    public enum Precipitation { NONE, RAIN, SNOW }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    /** Rain where it is warm enough, snow where it is cold, nothing in dry biomes. */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return baseTemperature < 0.15f ? Precipitation.SNOW : Precipitation.RAIN;
    }
}
