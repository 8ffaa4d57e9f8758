/*
 * Drives a TestGame through chat commands and ticks to check fish-journal counts from three sides:
 * a landed catch reaching ClientState.JOURNAL and surviving a restart, JournalData's per-player
 * counts and codec, and the layout of FishJournalScreen. The helpers land() and hover() share the
 * game's state, so land() needs the pond and its rod in slot 0. hover() reads
 * FishJournalScreen.LAST_SLOTS, which is filled by the last drawn frame, so a screen must have
 * rendered first.
 */
package dev.hooked.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;
import dev.hooked.journal.JournalData;
import dev.hooked.net.C2SReelResult;
import dev.hooked.net.CatchInfo;
import dev.hooked.net.HookedNet;
import dev.hooked.loot.CatchTable;
import dev.hooked.loot.Rarity;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J11: counts kept per player, saved with the world, synced and shown by the journal. */
class JournalTest {
    @TempDir
    Path dir;

    /**
     * Casts from slot 0, waits 5 ticks for the bobber, forces a bite, then waits 25 ticks for the
     * reel to open. It clears the client reel so the HUD does not play it, and waits 60 more ticks
     * so the win is not refused as too fast. Finally it reports a win for the current session id.
     */
    private static void land(TestGame t, String id) {
        t.run("select 0", "use");
        t.ticks(5);
        t.run("/hooked bite " + id);
        t.ticks(25);
        ClientState.reel = null;
        t.ticks(60);
        HookedNet.sendToServer(new C2SReelResult(ClientState.reelSession, true));
    }

    /**
     * LAST_SLOTS holds {x, y} per catch id. An id that was not drawn yields null, and p[0] then
     * throws. The one tick lets the screen redraw under the mouse before the tooltip is read.
     */
    private static List<String> hover(TestGame t, String id) {
        int[] p = FishJournalScreen.LAST_SLOTS.get(id);
        t.run("mouse " + p[0] + " " + p[1]);
        t.ticks(1);
        return t.game.lastScreen.tooltip();
    }

    @Test
    void aCatchIsCountedSavedRestoredAndShown() {
        var t = new TestGame(dir);
        t.run("/hooked pond");
        land(t, "golden_carp");
        assertEquals(1, ClientState.JOURNAL.get("golden_carp"));
        t.run("quit");
        // A second TestGame over the same directory reloads the saved world, so this count can
        // only come from the save being written and synced back.
        var again = new TestGame(dir);
        assertEquals(Map.of("golden_carp", 1), ClientState.JOURNAL);
        again.run("/give @s hooked:fish_journal", "select 0", "use");
        again.ticks(1);
        assertTrue(again.game.mc.gui.screen() instanceof FishJournalScreen);
        assertTrue(again.game.lastScreen.texts().contains("1/24"));
        assertEquals(List.of("Golden Carp", "Rare", "Caught 1 times"), hover(again, "golden_carp"));
        // An uncaught entry hides its name as "???" but still shows its rarity and its bite
        // condition.
        assertEquals(List.of("???", "Rare", "Not caught yet", "Bites: Night"), hover(again, "glowfin"));
    }

    @Test
    void countsAreKeptApartPerPlayerAndSurviveTheCodec() {
        var data = new JournalData();
        UUID a = UUID.randomUUID(), b = UUID.randomUUID();
        data.record(a, "cod");
        // record returns the count after adding: 1 and then 2 for player a. Player b starts again
        // from 1.
        assertEquals(2, data.record(a, "cod"));
        assertEquals(1, data.record(b, "cod"));
        assertTrue(data.isDirty());
        // After the round trip, b keeps counting from its decoded value (1 becomes 2). An unknown
        // player gets an empty map, not null.
        var back = JournalData.CODEC.decode(JournalData.CODEC.encode(data));
        assertEquals(Map.of("cod", 2), back.of(a));
        assertEquals(Map.of("cod", 1), back.of(b));
        assertEquals(2, back.record(b, "cod"));
        assertEquals(Map.of(), back.of(UUID.randomUUID()));
    }

    @Test
    void sectionsFollowRarityAndScrollingStopsAtBothEnds() {
        var t = new TestGame(dir);
        t.game.mc.gui.setScreen(new FishJournalScreen());
        t.ticks(1);
        List<String> texts = t.game.lastScreen.texts();
        assertTrue(texts.indexOf("Common") < texts.indexOf("Uncommon") && texts.indexOf("Uncommon") < texts.indexOf("Rare")
                && texts.indexOf("Rare") < texts.indexOf("Epic"));
        List<CatchInfo> many = new ArrayList<>(CatchTable.get().entries().stream().map(CatchInfo::of).toList());
        // The 120 extra common rows make the list taller than the screen, so scrolling has room in
        // both directions.
        for (int i = 0; i < 120; i++) many.add(new CatchInfo("extra" + i, "minecraft:cod", "", Rarity.COMMON, ""));
        ClientState.setTable(many);
        t.game.mc.gui.setScreen(new FishJournalScreen());
        t.ticks(1);
        // Index 1 is the y position. One notch down (-1) lifts every row by 18. A huge delta must
        // clamp at the bottom, a further notch must change nothing, and a huge upward delta must
        // return exactly to the starting y.
        int top = FishJournalScreen.LAST_SLOTS.get("cod")[1];
        t.run("scroll 200 100 -1");
        t.ticks(1);
        assertEquals(top - 18, FishJournalScreen.LAST_SLOTS.get("cod")[1]);
        t.run("scroll 200 100 -1000");
        t.ticks(1);
        int bottom = FishJournalScreen.LAST_SLOTS.get("cod")[1];
        t.run("scroll 200 100 -1");
        t.ticks(1);
        assertEquals(bottom, FishJournalScreen.LAST_SLOTS.get("cod")[1]);
        t.run("scroll 200 100 1000");
        t.ticks(1);
        assertEquals(top, FishJournalScreen.LAST_SLOTS.get("cod")[1]);
    }
}
