// Stand-in for Minecraft's item display contexts: only what the mod and the launcher call.
package net.minecraft.world.item;

/** Where an item model is shown. */
public enum ItemDisplayContext {
    GUI, FIXED, GROUND
}
