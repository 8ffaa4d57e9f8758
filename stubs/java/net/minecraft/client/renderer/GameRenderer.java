// Stand-in for Minecraft's game renderer: only what the mod and the launcher call.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

/** Holds the main render target. */
public final class GameRenderer {
    private final RenderTarget main = new RenderTarget();

    public RenderTarget mainRenderTarget() {
        return main;
    }
}
