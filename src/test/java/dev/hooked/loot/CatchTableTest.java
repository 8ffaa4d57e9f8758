/*
 * Tests how CatchTable loads catches.json: a missing file gets the defaults written and read back,
 * bad entries are dropped one by one, and an unreadable file, or one with no usable entry, falls
 * back to the defaults. The load helper wraps raw entry text in a catches array in the temp
 * directory, and ids lists the kept entries in order.
 */
package dev.hooked.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** catches.json: defaults written and read back, and the rules for bad entries. */
class CatchTableTest {
    @TempDir
    Path dir;

    private CatchTable load(String catches) throws Exception {
        Path file = dir.resolve("catches.json");
        Files.writeString(file, "{\"catches\": [" + catches + "]}");
        return CatchTable.load(file);
    }

    private static List<String> ids(CatchTable t) {
        return t.entries().stream().map(CatchEntry::id).toList();
    }

    @Test
    void aMissingFileGetsTheDefaultsWrittenAndReadBack() {
        // The hooked folder does not exist yet, so load must create it as well as the file.
        Path file = dir.resolve("hooked/catches.json");
        CatchTable t = CatchTable.load(file);
        assertTrue(Files.exists(file));
        assertEquals(CatchTable.defaults(), t.entries());
    }

    @Test
    void brokenDuplicateAndWeightlessEntriesAreSkipped() throws Exception {
        // Only a and e survive. b has an unknown rarity, c has no item, and the second a repeats
        // an id, so the first a and its cod are kept. Both z entries go: one has weight 0, and the
        // other repeats an id whose first entry was rejected. d drops out with time dusk, while
        // e's rarity Epic is read as EPIC.
        CatchTable t = load("""
                {"id": "a", "item": "minecraft:cod", "rarity": "common", "weight": 5},
                {"id": "b", "item": "minecraft:cod", "rarity": "nope", "weight": 5},
                {"id": "c", "rarity": "rare", "weight": 5},
                {"id": "a", "item": "minecraft:salmon", "rarity": "rare", "weight": 9},
                {"id": "z", "item": "minecraft:cod", "rarity": "rare", "weight": 0},
                {"id": "z", "item": "minecraft:cod", "rarity": "rare", "weight": 3},
                {"id": "d", "item": "minecraft:cod", "rarity": "EPIC", "weight": 1, "conditions": {"time": "dusk"}},
                {"id": "e", "item": "minecraft:cod", "rarity": "Epic", "weight": 2}""");
        assertEquals(List.of("a", "e"), ids(t));
        assertEquals("minecraft:cod", t.byId("a").item());
        assertEquals(Rarity.EPIC, t.byId("e").rarity());
    }

    @Test
    void anUnreadableOrEmptyFileGivesTheDefaults() throws Exception {
        // Text that is not JSON gives the defaults.
        Files.writeString(dir.resolve("catches.json"), "{ not json");
        assertEquals(CatchTable.defaults(), CatchTable.load(dir.resolve("catches.json")).entries());
        // A file whose only entry has weight -1 gives the defaults too.
        assertEquals(CatchTable.defaults(), load("{\"id\": \"z\", \"item\": \"x\", \"rarity\": \"rare\", \"weight\": -1}").entries());
    }

    @Test
    void entriesAndConditionsSurviveAJsonRoundTrip() {
        for (CatchEntry e : CatchTable.defaults()) assertEquals(e, CatchEntry.fromJson(e.toJson()));
        var c = new CatchCondition(CatchCondition.Time.NIGHT, CatchCondition.Weather.THUNDER, List.of("#minecraft:is_river"),
                0.1f, 0.9f, List.of("minecraft:overworld"), "hint");
        assertEquals(c, CatchCondition.fromJson(c.toJson()));
        // ALWAYS must still be always after being written and read back.
        assertTrue(CatchCondition.fromJson(CatchCondition.ALWAYS.toJson()).isAlways());
    }
}
