// Stand-in for Minecraft's window: only what the mod and the launcher call.
package net.minecraft.client;

/** A fixed 960x540 window at GUI scale 2. */
public final class Window {
    public int getGuiScaledWidth() {
        return 480;
    }

    public int getGuiScaledHeight() {
        return 270;
    }

    public double getGuiScale() {
        return 2.0;
    }

    public long handle() {
        return 1L;
    }
}
