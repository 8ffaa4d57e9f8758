// Stand-in for Minecraft's particle options: only what the mod and the launcher call.
package net.minecraft.core.particles;

/** A particle kind with its settings. */
public interface ParticleOptions {
    String name();
}
