// Stand-in for Minecraft's render pipelines: only what the mod and the launcher call.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** The pipelines GUI draws can name; the stand-in records draws, so they are only labels. */
public final class RenderPipelines {
    /** Textured GUI quads, as sprites are drawn. */
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");

    private RenderPipelines() {}
}
