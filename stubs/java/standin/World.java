// Stand-in world for the host: flat grass plains with one straight river, saved as JSON.
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

/**
 * The one world both levels look at. Terrain: bedrock at the bottom, stone, three dirt, grass
 * on top at y 63 (sea level). With a river, x 320..331 is water from y 58 to 62 along the whole
 * z axis, and x 304..347 is river biome. Only changed blocks are stored and saved.
 */
public final class World {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    public static final int SEA_LEVEL = 63;
    public static final int RIVER_X = 320;
    public static final int RIVER_WIDTH = 12;

    private final boolean river;
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    private final Map<Long, ResourceKey<Biome>> biomeOverrides = new HashMap<>();
    /** Highest changed y of each column, so heights need not scan every change. */
    private final Map<Long, Integer> changedTop = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /** What the server sent to clients' eyes and ears, in order. */
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public long gameTime;
    public long dayTime = 1000;
    public boolean raining;
    public boolean thundering;
    public boolean dirty;

    public World(boolean river) {
        this.river = river;
    }

    private boolean inRiver(int x) {
        return river && x >= RIVER_X && x < RIVER_X + RIVER_WIDTH;
    }

    private BlockState generated(int x, int y, int z) {
        if (y == MIN_Y) return Blocks.BEDROCK.defaultBlockState();
        if (inRiver(x)) {
            if (y >= 58 && y <= 62) return Blocks.WATER.defaultBlockState();
            return y < 58 ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
        }
        if (y < 60) return Blocks.STONE.defaultBlockState();
        if (y < 63) return Blocks.DIRT.defaultBlockState();
        return y == 63 ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    public BlockState getBlockState(BlockPos pos) {
        // Heights outside MIN_Y..MAX_Y read as plain air here, while vanilla's Level gives void
        // air there.
        if (pos.getY() < MIN_Y || pos.getY() >= MAX_Y) return Blocks.AIR.defaultBlockState();
        BlockState s = changed.get(pos);
        return s != null ? s : generated(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Sets a block; a block with a block entity gets a fresh one, others lose theirs. */
    public void setBlock(Level level, BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        if (state == generated(pos.getX(), pos.getY(), pos.getZ())) changed.remove(pos);
        else changed.put(pos, state);
        changedTop.merge(column(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        // The block entity is replaced whenever the state object changes, even for another state
        // of the same block. Vanilla keeps the existing block entity as long as the block stays
        // the same.
        if (old != state) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity be = eb.newBlockEntity(pos, state);
                be.setLevel(level);
                blockEntities.put(pos, be);
            }
        }
        // No neighbour or shape updates happen here, unlike vanilla's Level.setBlock with its
        // usual flags.
        dirty = true;
    }

    /** One above the highest non-air block of the column. */
    public int height(int x, int z) {
        Integer changedY = changedTop.get(column(x, z));
        if (changedY == null) return inRiver(x) ? SEA_LEVEL : SEA_LEVEL + 1;
        int top = Math.max(SEA_LEVEL + 1, changedY + 1);
        for (int y = top; y > MIN_Y; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return MIN_Y;
    }

    public ResourceKey<Biome> biomeAt(int x, int z) {
        ResourceKey<Biome> b = biomeOverrides.get(column(x, z));
        if (b != null) return b;
        return river && x >= RIVER_X - 16 && x < RIVER_X + RIVER_WIDTH + 16 ? Biomes.RIVER : Biomes.PLAINS;
    }

    /** Sets the biome of the columns x1..x2, z1..z2. */
    public void setBiome(int x1, int z1, int x2, int z2, ResourceKey<Biome> biome) {
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) biomeOverrides.put(column(x, z), biome);
        }
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    /** Writes time, weather, changed blocks and block entities to world.json. */
    public void save(Path dir) {
        JsonObject o = new JsonObject();
        o.addProperty("gameTime", gameTime);
        o.addProperty("dayTime", dayTime);
        o.addProperty("raining", raining);
        o.addProperty("thundering", thundering);
        JsonArray blocks = new JsonArray();
        changed.forEach((pos, state) -> {
            JsonObject b = pos(pos);
            b.addProperty("block", state.toString());
            BlockEntity be = blockEntities.get(pos);
            if (be != null) b.add("data", be.saveWithoutMetadata(be.getLevel().registryAccess()).json());
            blocks.add(b);
        });
        o.add("blocks", blocks);
        try {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("world.json"), new GsonBuilder().setPrettyPrinting().create().toJson(o));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }

    /** Reads world.json back, if there is one. */
    public void load(Path dir, Level level) {
        Path file = dir.resolve("world.json");
        if (!Files.exists(file)) return;
        try {
            JsonObject o = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            gameTime = o.get("gameTime").getAsLong();
            dayTime = o.get("dayTime").getAsLong();
            raining = o.get("raining").getAsBoolean();
            thundering = o.get("thundering").getAsBoolean();
            o.getAsJsonArray("blocks").forEach(e -> {
                JsonObject b = e.getAsJsonObject();
                BlockPos pos = new BlockPos(b.get("x").getAsInt(), b.get("y").getAsInt(), b.get("z").getAsInt());
                var block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(b.get("block").getAsString()));
                if (block == null) return;
                setBlock(level, pos, block.defaultBlockState());
                BlockEntity be = blockEntities.get(pos);
                if (be != null && b.has("data")) be.loadWithComponents(new ValueInput(b.getAsJsonObject("data")));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }

    private static JsonObject pos(BlockPos p) {
        JsonObject o = new JsonObject();
        o.addProperty("x", p.getX());
        o.addProperty("y", p.getY());
        o.addProperty("z", p.getZ());
        return o;
    }
}
