// Stand-in for Minecraft's click kinds: only what the mod and the launcher call.
package net.minecraft.world.inventory;

/** How a menu slot was clicked. */
public enum ContainerInput {
    PICKUP, QUICK_MOVE
}
