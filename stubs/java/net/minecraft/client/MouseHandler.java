// Stand-in for Minecraft's mouse handler: only what the mod and the launcher call.
package net.minecraft.client;

/** The cursor, in window pixels. */
public final class MouseHandler {
    private final Minecraft minecraft;
    private double x;
    private double y;

    MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(long window, double nx, double ny, double dx, double dy) {
        x = nx;
        y = ny;
    }

    /** The cursor in GUI coordinates. */
    public int guiX() {
        return (int) (x / minecraft.getWindow().getGuiScale());
    }

    public int guiY() {
        return (int) (y / minecraft.getWindow().getGuiScale());
    }
}
