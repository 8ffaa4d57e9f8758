/*
 * Plays the full fishing loop in a TestGame: cast, a forced or natural bite, the reel shown on the
 * HUD, and the landed catch. SelfTest.autopilot plays the reel in two of the tests. The third test
 * skips the client and calls FishingManager.onResult directly. Each test checks the result through
 * the bobber (player.fishing), the inventory, rod damage and the chat and action-bar lines
 * recorded by the game.
 */
package dev.hooked.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;
import dev.hooked.client.ClientState;
import dev.hooked.client.ReelHud;
import dev.hooked.client.SelfTest;
import dev.hooked.registry.HookedItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J6-J8, J16: cast, a bite, the reel played from the HUD, and the catch landed. */
class FishingLoopTest {
    @TempDir
    Path dir;

    @Test
    void castBiteReelAndLand() throws Exception {
        var t = new TestGame(dir);
        var player = t.game.player;
        t.run("/hooked pond", "select 0", "use");
        t.ticks(5);
        assertNotNull(player.fishing);
        assertTrue(player.level().getFluidState(player.fishing.blockPosition()).is(FluidTags.WATER));
        t.run("/hooked bite golden_carp");
        // until polls for at most the given number of ticks and returns whether the condition came
        // true.
        assertTrue(t.until(() -> ClientState.reel != null, 60));
        assertTrue(t.game.lastHud.texts().stream().anyMatch(s -> s.startsWith("Hold")));
        // Use is swallowed while the reel runs, so the rod is not reeled in.
        t.run("use");
        assertNotNull(player.fishing);
        // The WIN autopilot plays the reel from here on. The 2000-tick cap only bounds the wait.
        SelfTest.autopilot = SelfTest.Mode.WIN;
        assertTrue(t.until(() -> ClientState.reel == null, 2000));
        t.ticks(1);
        // the pond handed out one carp; the catch makes two
        assertEquals(2, player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(HookedItems.GOLDEN_CARP.get())).mapToInt(ItemStack::getCount).sum());
        // One landed catch costs the rod in slot 0 one point of durability.
        assertEquals(1, player.getInventory().getItem(0).getDamageValue());
        assertNull(player.fishing);
        assertTrue(t.said("Landed Golden Carp"));
        assertTrue(t.said("New journal entry: Golden Carp"));
        assertFalse(t.said("Raw Cod"));
    }

    @Test
    void aReelEndedByAFrameBlocksHeldUseUntilReleased() throws Exception {
        var t = new TestGame(dir);
        t.run("/hooked pond", "select 0", "use");
        t.ticks(5);
        var hook = t.game.player.fishing;
        t.run("/hooked bite golden_carp");
        assertTrue(t.until(() -> ClientState.reel != null, 60));
        SelfTest.autopilot = SelfTest.Mode.WIN;
        t.run("hold");
        // Only frames run until the reel ends, as a client draws more often than it ticks.
        for (int i = 0; i < 4000 && ClientState.reel != null; i++) {
            ReelHud.render(new GuiGraphicsExtractor(427, 240), Minecraft.getInstance());
            Thread.sleep(10);
        }
        assertNull(ClientState.reel);
        t.ticks(10);
        // The same bobber is still out 10 ticks after the reel ended, so the use key held since
        // "hold" did not reel it in.
        assertSame(hook, t.game.player.fishing);
        t.run("release");
        t.ticks(1);
        // After a release, a fresh use reels the bobber in as normal.
        t.run("use");
        t.ticks(1);
        assertNull(t.game.player.fishing);
    }

    @Test
    void anUnforcedBobberBitesInVanillaTimeAndJunkRollsItsTable() {
        var t = new TestGame(dir);
        t.run("/hooked pond", "select 0", "use");
        // With no forced bite, 700 ticks are enough for the normal wait to produce a bite and open
        // a reel.
        t.ticks(700);
        assertNotNull(ClientState.reel);
        // Swapping to slot 4 drops the first session before recasting from slot 0 and forcing a
        // junk bite.
        t.run("select 4", "/hooked bite junk");
        t.ticks(1);
        t.run("select 0", "use", "/hooked bite junk");
        t.ticks(25);
        // The client reel is cleared and 60 ticks pass so the result is not too fast. onResult is
        // then called on the server directly.
        ClientState.reel = null;
        t.ticks(60);
        FishingManager.onResult(t.game.player, ClientState.reelSession, true);
        var junk = java.util.Set.of("Leather Boots", "Leather", "Bone", "Potion", "String", "Bowl", "Stick", "Ink Sac",
                "Tripwire Hook", "Rotten Flesh", "Lily Pad", "Bamboo");
        // "[action bar] Landed " is 20 characters, so substring(20, indexOf(" (")) is the item
        // name before its parenthesised suffix. On failure, the whole output log is shown.
        assertTrue(t.out.stream().anyMatch(l -> l.startsWith("[action bar] Landed ")
                && junk.contains(l.substring(20, l.indexOf(" (")))), String.join("\n", t.out));
    }
}
