// Stand-in for Minecraft's reloadable registries: only what the mod and the launcher call.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/** Data-driven content reloaded with the datapacks: loot tables from the classpath. */
public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    /** Loot tables by key, read from {@code data/<ns>/loot_table/<path>.json}; unknown ones are empty. */
    public static final class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> tables = new HashMap<>();

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return tables.computeIfAbsent(key, k -> {
                String file = "data/" + k.identifier().getNamespace() + "/loot_table/" + k.identifier().getPath() + ".json";
                var in = Holder.class.getClassLoader().getResourceAsStream(file);
                if (in == null) return LootTable.EMPTY;
                try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new LootTable(JsonParser.parseReader(reader).getAsJsonObject());
                } catch (java.io.IOException e) {
                    return LootTable.EMPTY;
                }
            });
        }
    }
}
