// Stand-in for Minecraft's heightmap: only what the mod and the launcher call.
package net.minecraft.world.level.levelgen;

/** Heightmap kinds; the stand-in world has one, counting every non-air block. */
public final class Heightmap {
    private Heightmap() {
    }

    /** Which blocks a heightmap counts. */
    public enum Types { MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, WORLD_SURFACE }
}
