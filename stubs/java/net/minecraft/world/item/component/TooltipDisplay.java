// Stand-in for Minecraft's tooltip display settings: only what the mod and the launcher call.
package net.minecraft.world.item.component;

/** Which tooltip parts are hidden; the stand-in hides none. */
public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
