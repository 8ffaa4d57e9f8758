// Stand-in for Minecraft's server level: only what the mod and the launcher call.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import standin.World;

/** The server's view of the world. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, World world) {
        super(world);
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /** Sends the block entity's update packet, if it has one, to every player. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = getBlockEntity(pos);
        var packet = be == null ? null : be.getUpdatePacket();
        if (packet != null) server.getPlayerList().copy().forEach(p -> p.connection.send(packet));
    }

    /** Particles for every client; the world keeps a log of them. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        world.particles.add(type.name() + " x" + count);
        return count;
    }

    /**
     * The nearest sampled position whose biome matches, searching square rings of the given
     * horizontal step out to the radius; biomes do not change with height in the stand-in.
     */
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> test, BlockPos from,
                                                             int radius, int horizontalStep, int verticalStep) {
        for (int r = 0; r <= radius; r += horizontalStep) {
            for (int dx = -r; dx <= r; dx += horizontalStep) {
                for (int dz = -r; dz <= r; dz += horizontalStep) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    BlockPos p = from.offset(dx, 0, dz);
                    Holder<Biome> biome = getBiome(p);
                    if (test.test(biome)) return Pair.of(p, biome);
                }
            }
        }
        return null;
    }
}
