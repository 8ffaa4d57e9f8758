// Stand-in for Minecraft's biome list: only the biomes the mod's data and the stand-in world name.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Vanilla biomes, registered when this class loads. */
public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8f, true);
    public static final ResourceKey<Biome> RIVER = register("river", 0.5f, true);
    public static final ResourceKey<Biome> SWAMP = register("swamp", 0.8f, true);
    public static final ResourceKey<Biome> JUNGLE = register("jungle", 0.95f, true);
    public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean", 0.5f, true);
    public static final ResourceKey<Biome> WARM_OCEAN = register("warm_ocean", 0.5f, true);
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", 0.0f, true);
    public static final ResourceKey<Biome> DESERT = register("desert", 2.0f, false);

    private Biomes() {
    }

    private static ResourceKey<Biome> register(String name, float temperature, boolean rains) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Unlike Minecraft, whose Biomes class only creates keys and reads the biomes from data,
        // this stub registers each biome when the class loads.
        BuiltInRegistries.BIOME.register(id, new Biome(temperature, rains));
        return ResourceKey.create(Registries.BIOME, id);
    }
}
