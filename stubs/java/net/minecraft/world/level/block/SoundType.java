// Stand-in for Minecraft's block sound types: only what the mod calls.
package net.minecraft.world.level.block;

/** Sounds a block makes. */
public record SoundType(String name) {
    public static final SoundType WOOD = new SoundType("wood");
}
