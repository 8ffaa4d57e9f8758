// Stand-in for Minecraft's render target: only what the mod and the launcher call.
package com.mojang.blaze3d.pipeline;

/** The picture of the last frame: the printable lines the stand-in recorded. */
public final class RenderTarget {
    /** Lines of the last frame, HUD then screen; printed only when a screenshot asks. */
    public volatile java.util.function.Supplier<java.util.List<String>> lastFrame = java.util.List::of;
}
