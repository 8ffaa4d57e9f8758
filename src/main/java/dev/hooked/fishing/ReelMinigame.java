package dev.hooked.fishing;

import java.util.Random;

/**
 * Deterministic model of the reel minigame: a moving catch zone (hold to accelerate up, release to fall)
 * chases a wandering, darting fish; progress grows while the fish is covered and drains otherwise. Pure
 * logic, no world, no rendering, driven by a fixed 60&nbsp;Hz step so a seed and an input transcript
 * reproduce exactly.
 */
public final class ReelMinigame {
    /**
     * All per-second rates below are scaled by this fixed step, so both sides must step at the
     * same rate for a replay to match.
     */
    public static final float STEP = 1f / 60f;
    /** Seconds at the start of a fight during which progress does not drain. */
    public static final float GRACE = 0.75f;

    // Holding accelerates the zone up, releasing pulls it down at the same rate; speed is capped and the
    // zone bounces back off either end of the strip with part of its speed.
    private static final float ZONE_ACCEL = 2.8f;
    private static final float ZONE_MAX_SPEED = 1.15f;
    private static final float BOUNCE = 0.35f;

    public final ReelParams params;
    private final Random random;

    public enum State { RUNNING, WON, LOST }

    /**
     * Positions are fractions of the strip from 0 to 1; the fish is kept within 0.02..0.98.
     */
    private float fishX = 0.5f, fishVel;
    private float fishTarget = 0.5f, retargetIn = 0.6f;
    private float dartLeft, wobblePhase;

    private float zoneX, zoneVel;
    private float progress;
    private float time;
    private State state = State.RUNNING;

    /**
     * Last tick's values, used for render interpolation. They start equal to the current values so
     * the first frame does not blend from zero.
     */
    private float prevFishX = 0.5f, prevZoneX, prevProgress;

    public ReelMinigame(ReelParams params) {
        this.params = params;
        // Only stepFish draws from this generator, so the number and order of draws must stay
        // fixed for the same seed to reproduce a fight.
        this.random = new Random(params.seed());
        // Centres the zone on the strip: with zone 0.2, zoneX is 0.4 and it covers 0.4..0.6.
        this.zoneX = 0.5f - params.zone() / 2f;
        this.prevZoneX = zoneX;
        this.progress = params.start();
        this.prevProgress = progress;
    }

    /** Advances exactly one {@link #STEP}; call at 60&nbsp;Hz with whatever the hold inputs were that tick. */
    public void step(boolean holding) {
        // A finished game ignores further steps, so the interpolated accessors keep returning the
        // final values.
        if (state != State.RUNNING) {
            return;
        }
        // Snapshot before moving so the alpha accessors blend from the last tick to this one.
        prevFishX = fishX;
        prevZoneX = zoneX;
        prevProgress = progress;
        time += STEP;

        // The fish moves before the zone, and coverage is tested only after both have moved.
        stepFish();
        stepZone(holding);

        boolean covered = isCovered();
        if (covered) {
            progress += params.gain() * STEP;
        } else if (time > GRACE) {
            progress -= params.drain() * STEP;
        }
        // Progress is clamped to 0..1 and the first bound reached ends the game. A start at or
        // below zero loses on the first step unless the fish is covered on that step.
        if (progress >= 1f) {
            progress = 1f;
            state = State.WON;
        } else if (progress <= 0f) {
            progress = 0f;
            state = State.LOST;
        }
    }

    private void stepFish() {
        float erratic = params.erratic();
        retargetIn -= STEP;
        if (retargetIn <= 0f) {
            // More erratic fish retarget more often, reach further and dart more; occasionally the fish
            // jumps to a uniformly random spot anywhere on the strip.
            float reach = Math.min(0.9f, 0.25f + erratic * 0.12f);
            float next = fishX + (random.nextFloat() * 2f - 1f) * reach;
            if (random.nextFloat() < 0.35f) {
                // A jump lands anywhere in 0.08..0.92.
                next = 0.08f + random.nextFloat() * 0.84f;
            }
            fishTarget = clamp(next, 0.04f, 0.96f);
            // Waits 0.35..1.25 s divided by erratic, with the divisor floored at 0.3. At erratic 0
            // this gives 1.17..4.17 s.
            retargetIn = (0.35f + random.nextFloat() * 0.9f) / Math.max(0.3f, erratic);
            // Dart chance is erratic × 0.12, capped at 0.6. A dart lasts 0.25..0.45 s at 2.1×
            // speed.
            if (random.nextFloat() < Math.min(0.6f, erratic * 0.12f)) {
                dartLeft = 0.25f + random.nextFloat() * 0.2f;
            }
        }
        float maxSpeed = params.fishSpeed() * (dartLeft > 0f ? 2.1f : 1f);
        dartLeft = Math.max(0f, dartLeft - STEP);
        // Speed toward the target slows on approach and is capped by the fish's speed, so a slow fish
        // stays slow.
        float diff = fishTarget - fishX;
        float desired = Math.signum(diff) * Math.min(Math.abs(diff) * 5f, maxSpeed);
        // Velocity closes 15% of the gap to the desired speed each tick.
        fishVel += (desired - fishVel) * 0.15f;
        wobblePhase += STEP * (6f + erratic * 4f);
        // Wobble is zero unless erratic is above 1.
        float wobble = (float) Math.sin(wobblePhase) * 0.012f * Math.max(0f, erratic - 1f);
        fishX = clamp(fishX + fishVel * STEP + wobble * STEP * 10f, 0.02f, 0.98f);
    }

    private void stepZone(boolean holding) {
        // From rest, the zone reaches the 1.15 speed cap after about 0.41 s (roughly 25 ticks).
        zoneVel += (holding ? ZONE_ACCEL : -ZONE_ACCEL) * STEP;
        zoneVel = clamp(zoneVel, -ZONE_MAX_SPEED, ZONE_MAX_SPEED);
        zoneX += zoneVel * STEP;
        float max = 1f - params.zone();
        if (zoneX < 0f) {
            zoneX = 0f;
            // On hitting an end, the zone reverses and keeps 35% of its speed.
            zoneVel = -zoneVel * BOUNCE;
        } else if (zoneX > max) {
            zoneX = max;
            zoneVel = -zoneVel * BOUNCE;
        }
    }

    public boolean isCovered() {
        // Both edges count, so a fish exactly on the zone's border is covered.
        return fishX >= zoneX && fishX <= zoneX + params.zone();
    }

    public State state() {
        return state;
    }

    public float time() {
        return time;
    }

    /**
     * An alpha of 0 gives the previous tick and 1 gives the current one.
     */
    public float fishX(float alpha) {
        return lerp(prevFishX, fishX, alpha);
    }

    public float zoneX(float alpha) {
        return lerp(prevZoneX, zoneX, alpha);
    }

    public float progress(float alpha) {
        return lerp(prevProgress, progress, alpha);
    }

    public float fishVelocity() {
        return fishVel;
    }

    public float zoneVelocity() {
        return zoneVel;
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
