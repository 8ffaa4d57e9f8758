// Stand-in for Minecraft's util: only what the mod and the launcher call.
package net.minecraft.util;

/** Clock helper. */
public final class Util {
    private Util() {
    }

    /** Milliseconds of a monotonic clock. */
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
