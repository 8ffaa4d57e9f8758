// Stand-in for Minecraft's block list: only the blocks the mod, its data and the stand-in world name.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** Vanilla blocks, registered when this class loads. */
public final class Blocks {
    public static final Block AIR = register("air", p -> new Block(p.noCollision()));
    public static final Block STONE = register("stone", Block::new);
    public static final Block BEDROCK = register("bedrock", Block::new);
    public static final Block DIRT = register("dirt", Block::new);
    public static final Block GRASS_BLOCK = register("grass_block", Block::new);
    public static final Block OAK_PLANKS = register("oak_planks", Block::new);
    public static final Block WATER = register("water", p -> new LiquidBlock(new FluidState(Fluids.WATER, true), p));

    private Blocks() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Each block gets bare properties here, with no strength or sound set, unlike Minecraft's
        // per-block settings.
        Block block = factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)));
        BuiltInRegistries.BLOCK.register(id, block);
        return block;
    }
}
