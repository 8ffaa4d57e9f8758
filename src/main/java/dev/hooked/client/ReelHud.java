package dev.hooked.client;

import dev.hooked.fishing.ReelMinigame;
import dev.hooked.loot.Rarity;
import dev.hooked.net.C2SReelResult;
import dev.hooked.net.HookedNet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * What you look at while reeling: a track with the zone and the fish, and below it a progress
 * ribbon drawn with the vanilla boss bar sprites, green or red.
 */
public final class ReelHud {
    public static final int WIDTH = 182;
    private static final int TRACK_H = 12;

    private static final Identifier GREEN_BG = Identifier.withDefaultNamespace("boss_bar/green_background");
    private static final Identifier GREEN = Identifier.withDefaultNamespace("boss_bar/green_progress");
    private static final Identifier RED_BG = Identifier.withDefaultNamespace("boss_bar/red_background");
    private static final Identifier RED = Identifier.withDefaultNamespace("boss_bar/red_progress");

    private static ItemStack fishIcon;
    private static final long RESULT_MS = 1400L;

    private ReelHud() {}

    /** Advances the reel in fixed 60 Hz steps from wall-clock time and reports the outcome once. */
    public static void tick(Minecraft mc) {
        ReelMinigame reel = ClientState.reel;
        if (reel == null) return;

        long now = System.nanoTime();
        double frame = (now - ClientState.reelLastNanos) / 1e9;
        ClientState.reelLastNanos = now;

        // Paused means paused; a long stall adds at most a quarter second.
        if (mc.isPaused()) return;
        ClientState.reelAccumulator += Math.min(frame, 0.25);

        // Input is read once per frame; every catch-up step replays it, unless the autopilot drives.
        boolean holding = mc.gui.screen() == null && mc.options.keyUse.isDown();
        // Render uses the same step for alpha. Time left over stays in the accumulator for the
        // next frame.
        while (ClientState.reelAccumulator >= ReelMinigame.STEP && reel.state() == ReelMinigame.State.RUNNING) {
            // The autopilot decides afresh for every step, not once per frame.
            if (SelfTest.autopilot != null) holding = SelfTest.autopilotHold(reel);
            reel.step(holding);
            ClientState.reelAccumulator -= ReelMinigame.STEP;
        }

        // First frame after it ends: report the result to the server once.
        if (reel.state() != ReelMinigame.State.RUNNING && !ClientState.reelReported) {
            ClientState.reelReported = true;
            boolean won = reel.state() == ReelMinigame.State.WON;
            HookedNet.sendToServer(new C2SReelResult(ClientState.reelSession, won));
            ClientState.resultAt = Util.getMillis();
            ClientState.resultState = reel.state();
            // Clearing the reel stops further steps and switches render to the result message,
            // which is timed from resultAt.
            ClientState.reel = null;
            // Set here, as a frame can end the reel between two client ticks.
            HookedClient.blockUntilRelease = true;
        }
    }

    public static void render(GuiGraphicsExtractor g, Minecraft mc) {
        // Ticking before drawing lets this frame show the state after its own steps.
        tick(mc);
        Font font = mc.font;
        int x = (g.guiWidth() - WIDTH) / 2;
        int y = g.guiHeight() - 78;

        ReelMinigame reel = ClientState.reel;
        if (reel == null) {
            // Briefly show the result, fading out over its last 400 ms.
            long since = Util.getMillis() - ClientState.resultAt;
            if (ClientState.resultState != null && since < RESULT_MS) {
                boolean won = ClientState.resultState == ReelMinigame.State.WON;
                Component msg = Component.translatable(won ? "hooked.reel.caught" : "hooked.reel.escaped");
                // The message stays at full opacity for the first 1000 ms, then fades linearly;
                // with 200 ms left the factor is 0.5, giving alpha 127.
                int alpha = (int) (255 * Math.min(1.0, (RESULT_MS - since) / 400.0));
                int c = (alpha << 24) | (won ? 0x55FF55 : 0xFF5555);
                g.centeredText(font, msg, g.guiWidth() / 2, y - 11, c);
            }
            return;
        }
        // This is the fraction of the way to the next step, used to interpolate the zone, the fish
        // and progress between steps.
        float alpha = (float) (ClientState.reelAccumulator / ReelMinigame.STEP);

        Rarity rarity = reel.params.rarity();
        Component label = reel.time() < 2.5f
                ? Component.translatable("hooked.reel.hint", mc.options.keyUse.getTranslatedKeyMessage())
                : Component.translatable("hooked.reel.title");
        g.centeredText(font, label, g.guiWidth() / 2, y - 11, 0xFFFFFFFF);

        // Track: 1px black rim, then a water-blue gradient.
        g.fill(x - 1, y - 1, x + WIDTH + 1, y + TRACK_H + 1, 0xFF000000);
        g.fillGradient(x, y, x + WIDTH, y + TRACK_H, 0xFF3F86C4, 0xFF1C3D63);

        // Two rows of faint streaks drifting with time, the lower one at half speed.
        int drift = (int) ((Util.getMillis() / 90) % 23);
        for (int i = -23; i < WIDTH; i += 23) {
            int barX = x + i + drift;
            if (barX >= x && barX + 5 <= x + WIDTH) g.fill(barX, y + 3, barX + 5, y + 4, 0x40FFFFFF);
            int bar2 = x + i + 11 + drift / 2;
            if (bar2 >= x && bar2 + 4 <= x + WIDTH) g.fill(bar2, y + 8, bar2 + 4, y + 9, 0x30FFFFFF);
        }

        // The zone: green while it covers the fish, white otherwise.
        boolean covered = reel.isCovered();
        int zx = x + Math.round(reel.zoneX(alpha) * WIDTH);
        // The zone is at least 4 px wide so a tiny zone stays visible.
        int zw = Math.max(4, Math.round(reel.params.zone() * WIDTH));
        g.fill(zx, y, zx + zw, y + TRACK_H, covered ? 0x6655FF55 : 0x50FFFFFF);
        g.outline(zx, y, zw, TRACK_H, covered ? 0xFF8CFF8C : 0xFFE6E6E6);

        // The fish: a line in its rarity color plus a scaled-down cod icon.
        int fx = x + Math.round(reel.fishX(alpha) * WIDTH);
        int fishColor = RarityText.color(rarity);
        // The rarity color keeps its RGB but gets alpha 0xA0.
        g.fill(fx, y, fx + 1, y + TRACK_H, (fishColor & 0xFFFFFF) | 0xA0000000);
        g.pose().pushMatrix();
        // The 16 px icon scaled by 0.75 is 12 px wide, so shifting it 6 px left centers it on the
        // line.
        g.pose().translate(fx - 6, y);
        g.pose().scale(0.75f, 0.75f);
        if (fishIcon == null) fishIcon = new ItemStack(Items.COD);
        g.item(fishIcon, 0, 0);
        g.pose().popMatrix();

        // Progress on the boss bar ribbon; red while the fish is outside the zone after the first 0.75 s.
        float progress = reel.progress(alpha);
        int py = y + TRACK_H + 3;
        boolean slipping = !covered && reel.time() > ReelMinigame.GRACE;
        g.blitSprite(RenderPipelines.GUI_TEXTURED,
                slipping ? RED_BG : GREEN_BG, x, py, WIDTH, 5);
        int filled = Math.round(progress * WIDTH);
        if (filled > 0) {
            // Only the leftmost filled pixels of the full-width sprite are drawn, so the ribbon is
            // cut rather than squeezed.
            g.blitSprite(RenderPipelines.GUI_TEXTURED,
                    slipping ? RED : GREEN, WIDTH, 5, 0, 0, x, py, filled, 5);
        }
    }
}
