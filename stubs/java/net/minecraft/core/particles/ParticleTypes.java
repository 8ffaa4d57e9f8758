// Stand-in for Minecraft's particle list: only the particles the mod names.
package net.minecraft.core.particles;

/** Vanilla particles. */
public final class ParticleTypes {
    /**
     * These are plain names here, while Minecraft registers its particle types in a registry.
     */
    public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType("minecraft:bubble_pop");
    public static final SimpleParticleType WITCH = new SimpleParticleType("minecraft:witch");
    public static final SimpleParticleType SPLASH = new SimpleParticleType("minecraft:splash");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("minecraft:end_rod");
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("minecraft:totem_of_undying");
    public static final SimpleParticleType BUBBLE_COLUMN_UP = new SimpleParticleType("minecraft:bubble_column_up");
    public static final SimpleParticleType FISHING = new SimpleParticleType("minecraft:fishing");
    public static final SimpleParticleType GLOW = new SimpleParticleType("minecraft:glow");

    private ParticleTypes() {
    }
}
