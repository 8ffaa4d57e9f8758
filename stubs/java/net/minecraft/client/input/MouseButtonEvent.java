// Stand-in for Minecraft's mouse button event: only what the mod and the launcher call.
package net.minecraft.client.input;

/** A mouse button press at a GUI-scaled position; button 0 is the left one. */
public record MouseButtonEvent(double x, double y, int button, boolean shift) {
    /** Whether Shift was held when the button was pressed. */
    public boolean hasShiftDown() {
        return shift;
    }
}
