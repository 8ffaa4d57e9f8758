// Stand-in for Minecraft's dimension type: only what the mod and the launcher call.
package net.minecraft.world.level.dimension;

/** Whether the sun moves in a dimension. */
public record DimensionType(boolean hasFixedTime) {
    public static final DimensionType OVERWORLD = new DimensionType(false);
}
