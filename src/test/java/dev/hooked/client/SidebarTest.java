/*
 * Exercises the rare-catch sidebar at three levels: whole-game runs where the pond's time and
 * weather change ClientState.sidebar, a direct RareSidebar.render over hand-set rows, and an edit
 * of catches.json on disk followed by /reload. The percent() helper reads ClientState.sidebar, so
 * it only works after the sidebar has been filled.
 */
package dev.hooked.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J10 and J2: the rare-catch sidebar from the server's chances, and catches.json reloaded. */
class SidebarTest {
    @TempDir
    Path dir;

    /**
     * orElseThrow fails the test when an id has no row, so a zero-chance catch must still be
     * listed to be read as 0.
     */
    private static float percent(String id) {
        return ClientState.sidebar.stream().filter(l -> l.id().equals(id)).findFirst().orElseThrow().percent();
    }

    @Test
    void chancesFollowTimeAndWeatherAtThePond() {
        var t = new TestGame(dir);
        t.run("/hooked pond", "select 0", "use");
        // The 12-tick waits let the sidebar refresh after each change before it is read.
        t.ticks(12);
        assertTrue(percent("golden_carp") > 0);
        assertEquals(0f, percent("thunderwyrm"));
        List<String> hud = t.game.lastHud.texts();
        assertTrue(hud.contains("Catch Chances"));
        assertTrue(hud.stream().anyMatch(s -> s.endsWith("locked")));
        t.run("/time set midnight", "/weather thunder");
        t.ticks(12);
        assertTrue(percent("storm_eel") > 0 && percent("thunderwyrm") > 0 && percent("glowfin") > 0);
        // Switching away from the rod to slot 4 must empty the sidebar entirely.
        t.run("select 4");
        t.ticks(12);
        assertTrue(ClientState.sidebar.isEmpty());
    }

    @Test
    void rowsAreFilteredRarestFirstThenLikeliestAndZeroesCountAsLocked() {
        var t = new TestGame(dir);
        t.run("/hooked pond", "select 0", "use");
        t.ticks(3);
        // The ids and percents are parallel lists. The expected order puts trident (0.004, found
        // by its "<" text) above glowfin (3.5) above golden_carp (2.5). Cod at 50% must not
        // appear, and the two 0f rows are folded into "2 locked".
        ClientState.setSidebar(List.of("cod", "golden_carp", "glowfin", "trident", "thunderwyrm", "storm_eel"),
                List.of(50f, 2.5f, 3.5f, 0.004f, 0f, 0f));
        var g = new GuiGraphicsExtractor(480, 270);
        RareSidebar.render(g, t.game.mc);
        var texts = g.texts();
        int trident = texts.indexOf("<");
        int glowfin = texts.indexOf("3.5%");
        int carp = texts.indexOf("2.5%");
        assertTrue(trident >= 0 && trident < glowfin && glowfin < carp);
        assertTrue(texts.contains("2 locked"));
        assertFalse(texts.contains("50%"));
        // Values below 0.01 print as "<0.01%", small values keep two decimals, and 12.6 rounds to
        // a whole "13%".
        assertEquals("<0.01%", RareSidebar.format(0.004f));
        assertEquals("0.05%", RareSidebar.format(0.05f));
        assertEquals("13%", RareSidebar.format(12.6f));
    }

    @Test
    void reloadRereadsCatchesJsonAndSendsItOut() throws Exception {
        var t = new TestGame(dir);
        Path file = dir.resolve("config/hooked/catches.json");
        // Renames golden_carp to gold_koi and inserts an object with no id just before salmon.
        // Salmon must still load after the reload, so a bad entry is skipped without losing the
        // ones after it.
        String json = Files.readString(file).replace("\"id\": \"golden_carp\"", "\"id\": \"gold_koi\"")
                .replaceFirst("\\{\\s*\"id\": \"salmon\"", "{\"broken\": true}, {\"id\": \"salmon\"");
        Files.writeString(file, json);
        // Completion still offers golden_carp here, so the edited file is not read until /reload.
        assertTrue(t.run("complete /hooked bite go").contains("golden_carp"));
        t.run("/reload");
        assertTrue(ClientState.TABLE.containsKey("gold_koi"));
        assertTrue(ClientState.TABLE.containsKey("salmon"));
        assertEquals(List.of("gold_koi"), t.run("complete /hooked bite go"));
    }
}
