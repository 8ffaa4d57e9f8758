/*
 * Keeps, for each player, how many times each catch id has been recorded, as saved world data the
 * server persists. get fetches the one instance from the server's data storage through TYPE,
 * creating it empty when none exists. record increments a count and marks the data dirty so it
 * gets written. CODEC stores the nested map with player UUID strings and catch ids as keys.
 */
package dev.hooked.journal;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Per-player catch counts. */
public final class JournalData extends SavedData {

    private static final Codec<Map<String, Map<String, Integer>>> MAP_CODEC = Codec.unboundedMap(
            Codec.STRING, Codec.unboundedMap(Codec.STRING, Codec.INT));
    /**
     * Decoding goes through the private constructor, which copies every inner map into a new
     * HashMap, so record can merge into them whatever map kind the codec produced.
     */
    public static final Codec<JournalData> CODEC = MAP_CODEC.xmap(JournalData::new, d -> d.players);
    public static final SavedDataType<JournalData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("hooked", "journal"),
            JournalData::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE);

    /** player uuid string -> catch id -> count */
    private final Map<String, Map<String, Integer>> players = new HashMap<>();

    public JournalData() {
        this(new HashMap<>());
    }

    private JournalData(Map<String, Map<String, Integer>> players) {
        players.forEach((k, v) -> this.players.put(k, new HashMap<>(v)));
    }

    public static JournalData get(MinecraftServer server) {
        return server.getDataStorage().computeIfAbsent(TYPE);
    }

    public Map<String, Integer> of(UUID player) {
        // Returns the live inner map when the player has one, or an immutable empty map, so
        // callers should treat the result as read-only.
        return players.getOrDefault(player.toString(), Map.of());
    }

    /** Records a catch and returns the player's new count for that catch. */
    public int record(UUID player, String catchId) {
        // merge stores 1 for a first catch and returns 1; each later catch of that id adds 1, so
        // the second call returns 2.
        int count = players.computeIfAbsent(player.toString(), k -> new HashMap<>()).merge(catchId, 1, Integer::sum);
        setDirty();
        return count;
    }
}
