// Stand-in for Minecraft's camera render state: only what the mod and the launcher call.
package net.minecraft.client.renderer.state;

/** The camera of one frame; no renderer here reads it. */
public class CameraRenderState {
}
