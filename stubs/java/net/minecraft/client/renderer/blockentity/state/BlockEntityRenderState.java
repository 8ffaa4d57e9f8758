// Stand-in for Minecraft's block entity render state: only what the mod and the launcher call.
package net.minecraft.client.renderer.blockentity.state;

/** What one frame draws of a block entity; renderers extend it with their own fields. */
public class BlockEntityRenderState {
    public int lightCoords;
}
