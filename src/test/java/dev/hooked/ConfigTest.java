/*
 * Checks the hooked-common.toml config written on first boot, how edited and invalid values are
 * read at the next start, the colour and rarity helpers, and rare-catch announcements. One test
 * edits the file between two boots of the same folder; another adds a second player and checks the
 * chat and sound each player receives.
 */
package dev.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.client.RarityText;
import dev.hooked.fishing.Announcer;
import dev.hooked.loot.Rarity;
import dev.hooked.util.TextColors;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J15 and J9: the config file, the colours it sets, and announcements to every player. */
class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void editsTakeEffectAtTheNextStartAndInvalidValuesFallBack() throws Exception {
        // The first boot writes the default file; quit ends it so the edits below are read by a
        // second boot.
        new TestGame(dir).run("quit");
        Path toml = dir.resolve("config/hooked-common.toml");
        String text = Files.readString(toml);
        assertTrue(text.contains("rare = \"#FFAA00\"") && text.contains("legendary = \"rainbow\""));
        // Rare gets a valid six-digit colour, epic a two-digit one, and difficulty, timeout and
        // announcements get new values.
        Files.writeString(toml, text.replace("rare = \"#FFAA00\"", "rare = \"#123456\"")
                .replace("epic = \"#C061FF\"", "epic = \"#12\"")
                .replace("difficulty = 1.0", "difficulty = 2.0")
                .replace("timeoutSeconds = 90", "timeoutSeconds = 5")
                .replace("announcements = true", "announcements = false"));
        var t = new TestGame(dir);
        assertEquals(0x123456, HookedConfig.color(Rarity.RARE));
        // "#12" is not a full colour, so epic falls back to its default.
        assertEquals(Rarity.EPIC.defaultColor, HookedConfig.color(Rarity.EPIC));
        // The word "rainbow" is read as -1 rather than as a colour.
        assertEquals(-1, HookedConfig.color(Rarity.LEGENDARY));
        assertEquals(2.0, HookedConfig.DIFFICULTY.get());
        // The edited timeout of 5 is not taken; the default of 90 stays.
        assertEquals(90, HookedConfig.TIMEOUT_SECONDS.get());
        Announcer.announce(t.game.player, Component.literal("Thunderwyrm"), Rarity.LEGENDARY);
        // With announcements off, a legendary catch prints nothing.
        assertFalse(t.said("caught a"));
        // The invalid epic entry has been written back to its default in the file.
        assertTrue(Files.readString(toml).contains("epic = \"#C061FF\""));
    }

    @Test
    void announcementsReachEveryPlayerAtOrAboveTheTier() {
        var t = new TestGame(dir);
        ServerPlayer alex = new ServerPlayer(t.game.server, t.game.level, "Alex");
        // Added to the player list, so announcements reach this second player too.
        t.game.server.getPlayerList().add(alex);
        Announcer.announce(t.game.player, Component.literal("Golden Carp"), Rarity.RARE);
        // A rare catch is below the announcement tier, so the other player hears nothing.
        assertTrue(alex.messages.isEmpty());
        Announcer.announce(t.game.player, Component.literal("Thunderwyrm"), Rarity.LEGENDARY);
        assertEquals("★ Dev caught a Legendary Thunderwyrm! ★", alex.messages.getFirst().getString());
        assertTrue(t.said("★ Dev caught a Legendary Thunderwyrm! ★"));
        // The other player's sound plays at 0.4 and the catcher's at 0.9.
        assertEquals(0.4f, ((ClientboundSoundPacket) alex.connection.sent.getFirst()).volume());
        assertEquals(0.9f, ((ClientboundSoundPacket) t.game.player.connection.sent.getLast()).volume());
    }

    @Test
    void colourHelpers() {
        // Alpha becomes FF and each of red, green and blue is halved: 80 gives 40, FF gives 7F, 40
        // gives 20.
        assertEquals(0xFF407F20, RarityText.dimmed(0x1280FF40));
        // "a b" gives one sibling per character, three in all.
        var rainbow = TextColors.rainbow("a b", 0f);
        assertEquals(3, rainbow.getSiblings().size());
        // the space shares the colour of the letter after it
        assertEquals(rainbow.getSiblings().get(1).getStyle(), rainbow.getSiblings().get(2).getStyle());
        assertFalse(rainbow.getSiblings().get(0).getStyle().equals(rainbow.getSiblings().get(2).getStyle()));
        assertEquals(Rarity.EPIC, Rarity.byId("ePiC"));
        // Ordinals out of range are clamped: -1 gives COMMON and 99 gives LEGENDARY, while byId
        // ignores case.
        assertEquals(Rarity.COMMON, Rarity.byOrdinal(-1));
        assertEquals(Rarity.LEGENDARY, Rarity.byOrdinal(99));
        assertTrue(Rarity.RARE.atLeast(Rarity.UNCOMMON) && !Rarity.RARE.atLeast(Rarity.EPIC));
    }
}
