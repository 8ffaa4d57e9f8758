// Stand-in for Minecraft's data fixer types: only what the mod and the launcher call.
package net.minecraft.util.datafix;

/** Which fixer a saved file goes through; the stand-in fixes nothing. */
public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
