// Stand-in for Blaze3D's render pipeline: only what the mod and the launcher call.
package com.mojang.blaze3d.pipeline;

/** A named way of drawing; the stand-in never draws, so the name is all it has. */
public record RenderPipeline(String name) {
}
