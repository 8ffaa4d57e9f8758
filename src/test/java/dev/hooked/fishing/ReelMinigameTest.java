/*
 * Drives ReelMinigame directly with hand-built ReelParams, stepping it with a pressed or released
 * input and reading fishX, zoneX, progress, state and time after each step. It checks that a seed
 * and an input sequence replay identically, how a game ends as WON or LOST, and the bounds of the
 * zone.
 */
package dev.hooked.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.loot.Rarity;

import org.junit.jupiter.api.Test;

/** The reel model: replay, win, loss, grace and the zone's bounds. */
class ReelMinigameTest {
    /**
     * ReelParams fields in order: seed, EPIC rarity, zone, two fixed values, gain, drain and
     * starting progress.
     */
    private static ReelParams params(long seed, float zone, float gain, float drain, float start) {
        return new ReelParams(seed, Rarity.EPIC, zone, 0.7f, 1.9f, gain, drain, start);
    }

    /**
     * Holds the input for 20 of every 37 steps, which is deterministic, so two games from the same
     * params give the same trace string.
     */
    private static String run(ReelMinigame g, int steps) {
        StringBuilder trace = new StringBuilder();
        for (int i = 0; i < steps; i++) {
            g.step(i % 37 < 20);
            trace.append(g.fishX(1)).append(',').append(g.zoneX(1)).append(',').append(g.progress(1)).append(';');
        }
        return trace.toString();
    }

    @Test
    void aSeedAndInputsReplayExactly() {
        var p = params(42L, 0.2f, 0.25f, 0.16f, 0.3f);
        assertEquals(run(new ReelMinigame(p), 600), run(new ReelMinigame(p), 600));
        assertNotEquals(run(new ReelMinigame(p), 600), run(new ReelMinigame(params(43L, 0.2f, 0.25f, 0.16f, 0.3f)), 600));
    }

    @Test
    void coveredFishWinsAndAFinishedGameStops() {
        // A wide zone, a gain of 2 and a start of 0.95 win within two steps. Another step must
        // then leave time unchanged and progress at exactly 1.
        var g = new ReelMinigame(params(1L, 0.9f, 2f, 0.1f, 0.95f));
        g.step(false);
        g.step(false);
        assertEquals(ReelMinigame.State.WON, g.state());
        float time = g.time();
        g.step(true);
        assertEquals(time, g.time());
        assertEquals(1f, g.progress(1));
    }

    @Test
    void noDrainDuringGraceThenTheFishEscapes() {
        // A tiny zone and a drain of 2 make the fish escape. Until GRACE has passed, progress may
        // never drop. The 30-second cap keeps the loop finite.
        var g = new ReelMinigame(params(5L, 0.05f, 0.02f, 2f, 0.3f));
        float last = g.progress(1);
        while (g.state() == ReelMinigame.State.RUNNING && g.time() < 30f) {
            g.step(false);
            if (g.time() <= ReelMinigame.GRACE) assertTrue(g.progress(1) >= last);
            last = g.progress(1);
        }
        assertEquals(ReelMinigame.State.LOST, g.state());
        assertEquals(0f, g.progress(1));
    }

    @Test
    void zoneStaysOnTheStripAndBouncesOffItsEnds() {
        // With gain and drain at 0, only the zone's motion is tested while the input is held.
        // zoneX stays within 0..0.7 (with float slack). A bounce shows up as the velocity turning
        // from positive to negative, and the zone ends near 0.7.
        var g = new ReelMinigame(params(9L, 0.3f, 0f, 0f, 0.5f));
        boolean bounced = false;
        for (int i = 0; i < 120; i++) {
            float before = g.zoneVelocity();
            g.step(true);
            assertTrue(g.zoneX(1) >= 0f && g.zoneX(1) <= 0.7f + 1e-6f);
            if (before > 0 && g.zoneVelocity() < 0) bounced = true;
        }
        assertTrue(bounced);
        assertEquals(0.7f, g.zoneX(1), 0.05f);
    }
}
