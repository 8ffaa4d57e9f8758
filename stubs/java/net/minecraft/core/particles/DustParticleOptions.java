// Stand-in for Minecraft's dust particle: only what the mod and the launcher call.
package net.minecraft.core.particles;

/** Coloured dust. */
public record DustParticleOptions(int color, float scale) implements ParticleOptions {
    @Override
    public String name() {
        return String.format("minecraft:dust#%06X", color);
    }
}
