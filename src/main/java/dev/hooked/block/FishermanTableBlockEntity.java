package dev.hooked.block;

import dev.hooked.registry.HookedBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Holds the trophy fish shown on top of a Fisherman Table. */
public class FishermanTableBlockEntity extends BlockEntity {
    private ItemStack trophy = ItemStack.EMPTY;

    public FishermanTableBlockEntity(BlockPos pos, BlockState state) {
        super(HookedBlocks.FISHERMAN_TABLE_ENTITY.get(), pos, state);
    }

    public ItemStack trophy() {
        return trophy;
    }

    /** Replaces the trophy, saves it with the world and sends it to clients. */
    public void setTrophy(ItemStack stack) {
        trophy = stack;
        setChanged();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (!trophy.isEmpty()) output.store("trophy", ItemStack.CODEC, trophy);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        trophy = input.read("trophy", ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }

    /** The trophy travels with the chunk to joining clients, which draw it. */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    /** Sent on each block update (see {@link #setTrophy}), so clients see a new trophy at once. */
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
