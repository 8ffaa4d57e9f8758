// Stand-in for Minecraft's block: only what the mod and the launcher call.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block kind with its single state. */
public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean isSolid() {
        return properties.solid();
    }

    public Component getName() {
        Identifier id = properties.id().identifier();
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }

    /** The block item registered under the same id, or air. */
    @Override
    public Item asItem() {
        Item item = BuiltInRegistries.ITEM.getValue(properties.id().identifier());
        return item != null ? item : Items.AIR;
    }

    @Override
    public String toString() {
        return properties.id().identifier().toString();
    }
}
