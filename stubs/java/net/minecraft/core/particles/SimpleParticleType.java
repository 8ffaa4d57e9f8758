// Stand-in for Minecraft's plain particle type: only what the mod and the launcher call.
package net.minecraft.core.particles;

/** A particle with no settings. */
public record SimpleParticleType(String name) implements ParticleOptions {
}
