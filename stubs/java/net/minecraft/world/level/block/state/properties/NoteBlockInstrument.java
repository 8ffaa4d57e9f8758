// Stand-in for Minecraft's note block instruments: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

/** The sound a note block makes on this block. */
public enum NoteBlockInstrument {
    BASS
}
