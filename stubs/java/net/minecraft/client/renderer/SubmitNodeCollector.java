// Stand-in for Minecraft's submit node collector: only what the mod and the launcher call.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Where a frame's world drawing is submitted; the stand-in keeps one printable line per submit. */
public class SubmitNodeCollector {
    /** The submits so far, oldest first. */
    public final List<String> lines = new ArrayList<>();
}
