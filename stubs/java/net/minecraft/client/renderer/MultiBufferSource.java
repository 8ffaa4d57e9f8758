// Stand-in for Minecraft's buffer source: only what the mod and the launcher call.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Where world drawing goes; the stand-in keeps one printable line per draw instead of vertices. */
public class MultiBufferSource {
    /** The draws so far, oldest first. */
    public final List<String> lines = new ArrayList<>();
}
