// Stand-in for Minecraft's client prediction hint: only what the mod and the launcher call.
package net.minecraft.util;

/** Whether an inventory change is also predicted on the client; the stand-in shares one inventory. */
public enum Prediction {
    SERVER_ONLY, PREDICTED
}
