// Stand-in for Minecraft's tooltip flag: only what the mod and the launcher call.
package net.minecraft.world.item;

/** Normal or advanced tooltips. */
public enum TooltipFlag {
    NORMAL, ADVANCED;

    public boolean isAdvanced() {
        return this == ADVANCED;
    }
}
