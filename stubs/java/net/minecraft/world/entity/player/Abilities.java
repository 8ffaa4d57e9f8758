// Stand-in for Minecraft's player abilities: only what the mod and the launcher call.
package net.minecraft.world.entity.player;

/** Game-mode abilities. */
public final class Abilities {
    /** Creative: blocks and items are free. */
    public boolean instabuild;
}
