// Stand-in for Minecraft's tag key: only what the mod and the launcher call.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A named set of ids in one registry. Members are the host's vanilla ones below plus every
 * {@code data/<ns>/tags/<registry>/<name>.json} on the classpath, merged.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    /**
     * These vanilla lists are short and fixed; in Minecraft the planks tag, for one, covers every
     * wood type and not just oak.
     */
    private static final Map<String, List<String>> VANILLA = Map.of(
            "item/minecraft:fishes", List.of("minecraft:cod", "minecraft:salmon", "minecraft:tropical_fish",
                    "minecraft:pufferfish", "minecraft:cooked_cod", "minecraft:cooked_salmon"),
            "item/minecraft:planks", List.of("minecraft:oak_planks"),
            "fluid/minecraft:water", List.of("minecraft:water", "minecraft:flowing_water"),
            "worldgen/biome/minecraft:is_river", List.of("minecraft:river", "minecraft:frozen_river"),
            "worldgen/biome/minecraft:is_jungle", List.of("minecraft:jungle"),
            "worldgen/biome/minecraft:is_deep_ocean", List.of("minecraft:deep_ocean"));
    private static final Map<String, Set<Identifier>> LOADED = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the value with this id is in the tag. */
    public boolean contains(Identifier id) {
        // Minecraft's tag keys have no member lookup of their own, since membership is asked of
        // registry holders; this stub instead loads the ids on first use and keeps them cached for
        // the rest of the run.
        return members().contains(id);
    }

    private Set<Identifier> members() {
        String name = registry.identifier().getPath() + "/" + location;
        synchronized (LOADED) {
            return LOADED.computeIfAbsent(name, n -> load());
        }
    }

    private Set<Identifier> load() {
        Set<Identifier> out = new HashSet<>();
        VANILLA.getOrDefault(registry.identifier().getPath() + "/" + location, List.of())
                .forEach(s -> out.add(Identifier.parse(s)));
        String file = "data/" + location.getNamespace() + "/tags/" + registry.identifier().getPath() + "/"
                + location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    var json = JsonParser.parseReader(in).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    json.getAsJsonArray("values").forEach(v -> out.add(Identifier.parse(v.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
        return out;
    }
}
