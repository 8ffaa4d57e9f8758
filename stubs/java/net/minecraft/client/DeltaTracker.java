// Stand-in for Minecraft's frame timing: only what the mod and the launcher call.
package net.minecraft.client;

/** How far the frame is between two ticks. */
public record DeltaTracker(float partialTick) {
}
