// Stand-in for Minecraft's render target: only what the mod and the launcher call.
package com.mojang.blaze3d.pipeline;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** The picture of the last frame, in window pixels: the GUI layers the stand-in recorded. */
public final class RenderTarget {
    public final int width = 960;
    public final int height = 540;
    /** The HUD, then the open screen if any. */
    public volatile List<GuiGraphicsExtractor> lastFrame = List.of();
}
