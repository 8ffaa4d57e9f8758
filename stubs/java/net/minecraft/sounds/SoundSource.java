// Stand-in for Minecraft's sound categories: only what the mod and the launcher call.
package net.minecraft.sounds;

/** Volume categories. */
public enum SoundSource {
    MASTER, BLOCKS, NEUTRAL, PLAYERS
}
