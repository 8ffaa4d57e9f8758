// Stand-in for Minecraft's model feature renderer: only what the mod and the launcher call.
package net.minecraft.client.renderer.feature;

/** Holds the block-breaking overlay type; nothing is broken in the stand-in, so it is always null. */
public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    /** The cracks drawn over a block being broken. */
    public record CrumblingOverlay(int progress) {
    }
}
