// Stand-in for Minecraft's level: only what the mod and the launcher call.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

import standin.World;

/** A view of the one stand-in world; the server's and the client's share its blocks. */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(ResourceKey.<Level>createRegistryKey(Identifier.withDefaultNamespace("dimension")),
                    Identifier.withDefaultNamespace("overworld"));
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    protected final World world;
    private final RandomSource random = RandomSource.create();

    protected Level(World world) {
        this.world = world;
    }

    public World world() {
        return world;
    }

    public abstract boolean isClientSide();

    public abstract MinecraftServer getServer();

    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public DimensionType dimensionType() {
        return DimensionType.OVERWORLD;
    }

    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    public RandomSource getRandom() {
        return random;
    }

    public BlockState getBlockState(BlockPos pos) {
        return world.getBlockState(pos);
    }

    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        world.setBlock(this, pos, state);
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return world.blockEntities.get(pos);
    }

    /** Called by a block entity that changed, so the world saves it. */
    public void blockEntityChanged(BlockPos pos) {
        world.dirty = true;
    }

    /** Tells clients a block changed; only the server has clients to tell. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        Registry<Biome> biomes = BuiltInRegistries.BIOME;
        return biomes.get(world.biomeAt(pos.getX(), pos.getZ()).identifier()).orElseThrow();
    }

    public int getMinY() {
        return World.MIN_Y;
    }

    public int getSeaLevel() {
        return World.SEA_LEVEL;
    }

    /** One above the highest non-air block of the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return world.height(x, z);
    }

    /** Chunks are always loaded in the stand-in. */
    public Object getChunk(int chunkX, int chunkZ) {
        return null;
    }

    /** Open sky: nothing but air above. */
    public boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= world.height(pos.getX(), pos.getZ());
    }

    public boolean isRaining() {
        return world.raining;
    }

    public float getThunderLevel(float partialTick) {
        return world.raining && world.thundering ? 1f : 0f;
    }

    public long getGameTime() {
        return world.gameTime;
    }

    public long getDefaultClockTime() {
        return world.dayTime;
    }

    public boolean addFreshEntity(Entity entity) {
        world.entities.add(entity);
        return true;
    }

    /** Sounds are heard in one place: the world keeps a log of them. */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        if (!isClientSide()) world.sounds.add(sound.location() + String.format(" %.1f %.1f %.1f v%.1f", x, y, z, volume));
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
}
