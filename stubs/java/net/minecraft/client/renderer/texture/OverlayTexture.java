// Stand-in for Minecraft's overlay texture: only what the mod and the launcher call.
package net.minecraft.client.renderer.texture;

/** The hurt and white-flash overlay; items on blocks use none. */
public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
