// Stand-in for Minecraft's toasts: only what the mod and the launcher call.
package net.minecraft.client.gui.components.toasts;

/** Pop-up toasts; the stand-in shows none. */
public final class ToastManager {
    public void clear() {
    }
}
