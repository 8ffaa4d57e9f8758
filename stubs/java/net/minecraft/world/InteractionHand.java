// Stand-in for Minecraft's hands: only what the mod and the launcher call.
package net.minecraft.world;

/** The two hands. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
