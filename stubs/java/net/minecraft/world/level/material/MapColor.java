// Stand-in for Minecraft's map colours: only what the mod calls.
package net.minecraft.world.level.material;

/** A block's colour on maps. */
public record MapColor(int rgb) {
    public static final MapColor WOOD = new MapColor(0x8F7748);
}
