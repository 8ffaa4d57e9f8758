/*
 * Signals a bite's rarity through particles, sounds and bobber motion. onBite runs once when a
 * bite starts. RARE, EPIC and LEGENDARY each pull the hook down harder through sink and add more
 * effects, while the other tiers fall to the empty default. whileReeling runs every tick of a
 * session. On even ticks it jitters the hook's velocity by a rarity-scaled amount, and on every
 * fifth tick it adds bobber particles plus tier extras. Every velocity change sets needsSync so
 * the new motion reaches watching clients.
 */
package dev.hooked.fishing;

import dev.hooked.loot.Rarity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;

/**
 * Visible signs of a bite at the bobber. Tiers scale with catch rarity, so reading
 * the spot tells you what's coming before you ever see the minigame.
 */
public final class BiteTells {
    /**
     * The dust options are shared by both methods, so a tier's bite burst and its reeling trickle
     * use the same colour.
     */
    private static final DustParticleOptions GOLD_DUST =
            new DustParticleOptions(0xFFC531, 1.0f);
    private static final DustParticleOptions PURPLE_DUST =
            new DustParticleOptions(0xB45CFF, 1.1f);

    private BiteTells() {}

    /** A bite just began — dress it up, and let rarer catches drop the hook hard. */
    public static void onBite(ServerLevel level, FishingHook hook, Rarity rarity) {
        double x = hook.getX();
        // Effects spawn 0.3 above the bobber so they sit over the water surface rather than inside
        // the hook.
        double y = hook.getY() + 0.3;
        double z = hook.getZ();
        switch (rarity) {
            case RARE -> {
                // The downward jolt grows with tier: 0.35 for RARE, 0.55 for EPIC and 0.8 for
                // LEGENDARY.
                sink(hook, 0.35);
                // The arguments after the position are count, the x/y/z spread and speed; the
                // spread is small on y to keep the burst flat.
                level.sendParticles(GOLD_DUST, x, y, z, 14, 0.35, 0.15, 0.35, 0.0);
                level.sendParticles(ParticleTypes.BUBBLE_POP, x, y, z, 10, 0.3, 0.1, 0.3, 0.05);
                level.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_CHIME,
                        SoundSource.NEUTRAL, 0.8f, 1.4f);
            }
            case EPIC -> {
                sink(hook, 0.55);
                level.sendParticles(PURPLE_DUST, x, y, z, 24, 0.45, 0.2, 0.45, 0.0);
                level.sendParticles(ParticleTypes.WITCH, x, y, z, 16, 0.4, 0.2, 0.4, 0.05);
                level.sendParticles(ParticleTypes.SPLASH, x, y, z, 30, 0.5, 0.1, 0.5, 0.2);
                level.playSound(null, x, y, z, SoundEvents.AMETHYST_BLOCK_RESONATE,
                        SoundSource.NEUTRAL, 1.0f, 0.9f);
            }
            case LEGENDARY -> {
                sink(hook, 0.8);
                level.sendParticles(ParticleTypes.END_ROD, x, y, z, 30, 0.6, 0.4, 0.6, 0.08);
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 40, 0.5, 0.3, 0.5, 0.3);
                level.sendParticles(ParticleTypes.SPLASH, x, y, z, 60, 0.7, 0.1, 0.7, 0.3);
                // The bubble column starts 0.4 below the effect point, which is 0.1 below the hook
                // itself, so the bubbles rise through it.
                level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, x, y - 0.4, z,
                        30, 0.4, 0.1, 0.4, 0.1);
                // A null player means every nearby listener hears the sound, the fisher included.
                level.playSound(null, x, y, z, SoundEvents.BELL_RESONATE,
                        SoundSource.NEUTRAL, 1.0f, 1.2f);
                level.playSound(null, x, y, z, SoundEvents.GENERIC_SPLASH,
                        SoundSource.NEUTRAL, 1.2f, 0.6f);
            }
            // COMMON and UNCOMMON bites get no tell at all.
            default -> {}
        }
    }

    /** Periodic signs while something is thrashing on the line. */
    public static void whileReeling(ServerLevel level, FishingHook hook, Rarity rarity, long elapsedTicks) {
        // This switch expression has no default, so it must name every Rarity constant; a new tier
        // will not compile until it gets a shake value here.
        double shake = switch (rarity) {
            case COMMON -> 0.0;
            case UNCOMMON -> 0.02;
            case RARE -> 0.05;
            case EPIC -> 0.08;
            case LEGENDARY -> 0.12;
        };

        // real thrashing — it's visibly the hook wrestling with whatever took it.
        // common catches (shake == 0) leave the hook alone.
        if (shake > 0 && elapsedTicks % 2 == 0) {
            Vec3 m = hook.getDeltaMovement();
            // Horizontal jitter is plus or minus shake/2, and the vertical pull is a downward
            // amount between 0 and shake/2. For LEGENDARY (0.12), a roll of 0.9 adds 0.048 to x.
            hook.setDeltaMovement(m.x + (hook.getRandom().nextDouble() - 0.5) * shake,
                    m.y - hook.getRandom().nextDouble() * shake * 0.5,
                    m.z + (hook.getRandom().nextDouble() - 0.5) * shake);
            hook.needsSync = true;
        }

        // Elapsed ticks are counted from session start, so tick 0 passes both the even check and
        // this check.
        if (elapsedTicks % 5 != 0) return;
        double x = hook.getX();
        double y = hook.getY() + 0.2;
        double z = hook.getZ();
        level.sendParticles(ParticleTypes.FISHING, x, y, z, 2, 0.15, 0.0, 0.15, 0.02);
        switch (rarity) {
            case RARE -> level.sendParticles(GOLD_DUST, x, y, z, 2, 0.25, 0.1, 0.25, 0.0);
            case EPIC -> level.sendParticles(PURPLE_DUST, x, y, z, 3, 0.3, 0.1, 0.3, 0.0);
            case LEGENDARY -> {
                level.sendParticles(ParticleTypes.END_ROD, x, y + 0.2, z, 2, 0.3, 0.2, 0.3, 0.02);
                level.sendParticles(ParticleTypes.GLOW, x, y, z, 3, 0.35, 0.1, 0.35, 0.0);
            }
            default -> {}
        }
    }

    /**
     * Only the vertical component changes, so the hook keeps any horizontal drift while it dips.
     */
    private static void sink(FishingHook hook, double amount) {
        Vec3 m = hook.getDeltaMovement();
        hook.setDeltaMovement(m.x, m.y - amount, m.z);
        hook.needsSync = true;
    }
}
