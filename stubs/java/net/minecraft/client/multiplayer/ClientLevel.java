// Stand-in for Minecraft's client level: only what the mod and the launcher call.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import standin.World;

/**
 * The client's view of the same world's blocks. Its block entities are its own: each is made
 * from its block when the client first looks at it, and filled only by what the server sends.
 */
public class ClientLevel extends Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ClientLevel(World world) {
        super(world);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockState state = getBlockState(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && be.getBlockState() == state) return be;
        blockEntities.remove(pos);
        if (!(state.getBlock() instanceof EntityBlock block)) return null;
        be = block.newBlockEntity(pos, state);
        be.setLevel(this);
        blockEntities.put(pos, be);
        return be;
    }

    /** Loads data the server sent for a block entity: its update tag on joining, or an update packet. */
    public void loadBlockEntity(BlockPos pos, CompoundTag tag) {
        BlockEntity be = getBlockEntity(pos);
        if (be != null) be.loadWithComponents(new ValueInput(tag.json()));
    }
}
