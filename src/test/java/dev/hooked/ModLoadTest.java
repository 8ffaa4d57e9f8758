/*
 * Boots one game and checks that the mod's items, Fisherman Table block, block entity, menu, data
 * component and creative tab are registered, and that its config file was written. It then passes
 * one instance of each of the seven network message types through the channel's round trip and
 * expects an equal message back.
 */
package dev.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.fishing.ReelParams;
import dev.hooked.loot.Rarity;
import dev.hooked.net.C2SReelResult;
import dev.hooked.net.CatchInfo;
import dev.hooked.net.HookedNet;
import dev.hooked.net.S2CCatchTable;
import dev.hooked.net.S2CJournal;
import dev.hooked.net.S2CJournalUpdate;
import dev.hooked.net.S2CSidebar;
import dev.hooked.net.S2CStartReel;
import dev.hooked.net.S2CStopReel;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J1: the mod loads into the registries, its config and its channel. */
class ModLoadTest {
    @TempDir
    Path dir;

    @Test
    void registersEverythingAndTheChannelCarriesEachMessage() {
        new TestGame(dir);
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("hooked")).count();
        // Counts every item id in the hooked namespace, so adding or removing an item changes this
        // number.
        assertEquals(28, items);
        // The block, its block entity type and its menu share this one id.
        Identifier table = Identifier.fromNamespaceAndPath("hooked", "fisherman_table");
        assertNotNull(BuiltInRegistries.BLOCK.getValue(table));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(table));
        assertNotNull(BuiltInRegistries.MENU.getValue(table));
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath("hooked", "rod_parts")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("hooked", "hooked")));
        assertTrue(dir.resolve("config/hooked-common.toml").toFile().isFile());

        // Arbitrary values; they need only survive encoding and decoding unchanged.
        var params = new ReelParams(7L, Rarity.EPIC, 0.2f, 0.5f, 1.3f, 0.25f, 0.16f, 0.3f);
        List<Object> messages = List.of(
                new S2CCatchTable(List.of(new CatchInfo("cod", "minecraft:cod", "", Rarity.COMMON, "Any"))),
                new S2CJournal(Map.of("cod", 3)), new S2CJournalUpdate("glowfin", 2),
                new S2CSidebar(List.of("cod", "glowfin"), List.of(12.5f, 0f)), new S2CStartReel(4, params),
                new S2CStopReel(4), new C2SReelResult(4, true));
        var types = HookedNet.CHANNEL.messageTypes();
        // Seven types, one per message above, so a type added to the channel without a case here
        // fails this count.
        assertEquals(7, types.size());
        // Only the reel result travels from client to server.
        assertEquals(NetworkDirection.PLAY_TO_SERVER, types.get(C2SReelResult.class));
        // Each message must compare equal after being encoded and decoded.
        for (Object m : messages) assertEquals(m, HookedNet.CHANNEL.roundTrip(m));
    }
}
