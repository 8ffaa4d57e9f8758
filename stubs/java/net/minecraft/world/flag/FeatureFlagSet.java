// Stand-in for Minecraft's feature flags: only what the mod and the launcher call.
package net.minecraft.world.flag;

/** Enabled experimental features; the stand-in has none. */
public record FeatureFlagSet(String name) {
}
