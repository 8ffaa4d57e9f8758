// Stand-in for Minecraft's feature flags: only what the mod and the launcher call.
package net.minecraft.world.flag;

/** The vanilla feature set. */
public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet("vanilla");

    private FeatureFlags() {
    }
}
