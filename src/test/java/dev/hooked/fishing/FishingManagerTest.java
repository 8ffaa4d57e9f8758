/*
 * Tests FishingManager's server-side session rules. Every test starts from hookedFish, which
 * leaves a live golden_carp session with the client reel cleared, so only direct calls and ticks
 * decide the outcome. Results go through onResult with ClientState.reelSession as the id. Outcomes
 * are read from hasSession, player.fishing, the inventory, chat and the packets recorded on
 * player.connection.
 */
package dev.hooked.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.HookedConfig;
import dev.hooked.TestGame;
import dev.hooked.client.ClientState;
import dev.hooked.item.Tackle;
import dev.hooked.loot.CatchRoller;
import dev.hooked.loot.CatchTable;
import dev.hooked.loot.Rarity;
import dev.hooked.net.S2CStopReel;
import dev.hooked.registry.HookedItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's session rules: forced bites, stale results, too-fast wins, timeouts, lost bobbers. */
class FishingManagerTest {
    @TempDir
    Path dir;
    TestGame t;
    ServerPlayer player;

    /**
     * Casts, waits 5 ticks, forces a golden_carp bite and waits 25 ticks. The test fails early if
     * no session exists.
     */
    @BeforeEach
    void hookedFish() {
        t = new TestGame(dir);
        player = t.game.player;
        t.run("/hooked pond", "select 0", "use");
        t.ticks(5);
        t.run("/hooked bite golden_carp");
        t.ticks(25);
        assertTrue(FishingManager.hasSession(player));
        // The client stays silent, so only the server decides below.
        ClientState.reel = null;
    }

    /** The pond hands out one carp; a landed one makes two. */
    private boolean hasCarp() {
        // The sum is over every non-equipment stack, so stacks spread across slots still count.
        return player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(HookedItems.GOLDEN_CARP.get())).mapToInt(ItemStack::getCount).sum() > 1;
    }

    @Test
    void aForcedBiteNeedsWaterAndNoReel() {
        // A forced bite is refused while a session runs, both in code and through the command.
        // After dropping and recasting with stone placed ahead, the bobber exists, yet a bite is
        // still refused.
        assertFalse(FishingManager.forceBite(player, CatchTable.get().byId("cod")));
        t.run("/hooked bite cod");
        assertTrue(t.said("A fish is already on the line."));
        t.run("select 4");
        t.ticks(1);
        t.run("select 0");
        t.run("/setblock ~ ~-1 ~5 minecraft:stone", "use");
        t.ticks(1);
        assertNotNull(player.fishing);
        assertFalse(FishingManager.forceBite(player, CatchTable.get().byId("cod")));
    }

    @Test
    void staleRepeatedAndTooFastResultsLandNothing() {
        int id = ClientState.reelSession;
        // A result for id + 1 is ignored and the session stays. The right id, sent straight away,
        // is too fast: nothing lands, the fish escapes and the bobber stays. Sending it again
        // after the session is gone lands nothing.
        FishingManager.onResult(player, id + 1, true);
        assertTrue(FishingManager.hasSession(player));
        FishingManager.onResult(player, id, true);
        assertFalse(hasCarp());
        assertTrue(t.said("The fish got away"));
        assertNotNull(player.fishing);
        FishingManager.onResult(player, id, true);
        assertFalse(hasCarp());
    }

    @Test
    void eachBiteUsesOneBaitButNotInCreative() {
        // the pond's worm bait (slot 4) went to the first bite; glow bait (slot 5) is next
        assertTrue(player.getInventory().getItem(4).isEmpty());
        // A lost reel ends the session, so a new bite can be forced. In creative mode, that bite
        // leaves the glow bait in slot 5 at 1.
        FishingManager.onResult(player, ClientState.reelSession, false);
        t.run("/gamemode creative", "/hooked bite cod");
        t.ticks(25);
        assertTrue(FishingManager.hasSession(player));
        assertEquals(1, player.getInventory().getItem(5).getCount());
    }

    @Test
    void reelingInDuringABiteGivesNoVanillaCatch() {
        // Using the rod mid-bite pulls the bobber in, but no vanilla cod is given.
        t.game.mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
        assertNull(player.fishing);
        assertFalse(player.getInventory().contains(new ItemStack(Items.COD)));
    }

    @Test
    void aWinAfterTheFightCouldEndLands() {
        // After 60 ticks the fight could have ended, so the win is accepted: the carp lands and
        // the bobber is removed.
        t.ticks(60);
        FishingManager.onResult(player, ClientState.reelSession, true);
        assertTrue(hasCarp());
        assertNull(player.fishing);
    }

    @Test
    void anUnreportedReelTimesOutAsAnEscape() {
        // TIMEOUT_SECONDS times 20 ticks per second, plus one, passes the deadline. A setting of
        // 30 would give 601 ticks.
        t.ticks(HookedConfig.TIMEOUT_SECONDS.get() * 20 + 1);
        assertFalse(FishingManager.hasSession(player));
        assertTrue(player.connection.sent.stream().anyMatch(p -> p instanceof S2CStopReel));
        assertTrue(t.said("The fish got away"));
        assertNotNull(player.fishing);
    }

    @Test
    void aLostBobberEndsTheReelOnTheClient() {
        // Starts a client reel with RARE parameters and no tackle. Moving to slot 5 removes the
        // bobber, so the server must drop the session, send S2CStopReel, and the client reel must
        // be cleared.
        ClientState.startReel(ClientState.reelSession, CatchRoller.reelParams(Rarity.RARE,
                Tackle.NONE, 1L));
        t.run("select 5");
        t.ticks(2);
        assertNull(player.fishing);
        assertFalse(FishingManager.hasSession(player));
        assertNull(ClientState.reel);
        assertEquals(S2CStopReel.class, player.connection.sent.stream()
                .filter(p -> p instanceof S2CStopReel).findFirst().orElseThrow().getClass());
    }
}
