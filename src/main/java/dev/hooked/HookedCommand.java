/*
 * Registers the gamemaster-only /hooked command tree and carries out its subcommands. pond carves
 * a stone-lined pool and a standing pad at the player and hands out missing mod items. bite looks
 * a catch up by id and asks FishingManager to force it on the player's cast bobber. riverbank
 * searches river biomes from spread-out starting points, then scans square rings around each hit
 * for a grassy, rainy shore facing open water. height, green and shore serve that search and load
 * chunks as they probe.
 */
package dev.hooked;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.hooked.fishing.FishingManager;
import dev.hooked.loot.CatchEntry;
import dev.hooked.loot.CatchTable;
import dev.hooked.registry.HookedItems;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/** /hooked pond|bite, plus riverbank when the hooked.dev system property is set. */
public final class HookedCommand {

    private HookedCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("hooked")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
        // Boolean.getBoolean is true only when the system property holds "true", ignoring case,
        // and it is read once each time the commands are registered.
        if (Boolean.getBoolean("hooked.dev")) {
            root = root
                    .then(Commands.literal("riverbank").executes(HookedCommand::riverbank));
        }
        // Suggestions query CatchTable at tab-completion time, so they follow whatever table was
        // last loaded.
        dispatcher.register(root
                .then(Commands.literal("pond").executes(HookedCommand::pond))
                .then(Commands.literal("bite")
                        .then(Commands.argument("catch", StringArgumentType.word())
                                .suggests((ctx, b) -> SharedSuggestionProvider.suggest(
                                        CatchTable.get().entries().stream().map(CatchEntry::id), b))
                                .executes(HookedCommand::bite))));
    }

    /** Builds a stone-walled pond south of the player, up to 4 blocks deep, and hands out the mod's items. */
    private static int pond(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerLevel level = player.level();
        BlockPos feet = player.blockPosition();
        // Keeps the stone floor at or above the world's bottom: with feet at Y -62 and a minimum Y
        // of -64, -62 + 64 - 1 = 1 gives depth 1 and a floor at -64, while feet at Y 70 clamp to
        // the maximum of 4.
        int depth = Math.max(1, Math.min(4, feet.getY() - level.getMinY() - 1));

        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = 2; dz <= 14; dz++) {
                for (int dy = -depth - 1; dy <= 6; dy++) {
                    BlockPos p = feet.offset(dx, dy, dz);
                    // The shell is the floor one layer below the deepest water plus the west, east
                    // and far-south walls; the north edge at dz = 2 is left open toward the pad.
                    boolean shell = dy == -depth - 1 || dx == -6 || dx == 6 || dz == 14;
                    // Flag 3 both updates neighbours and sends the change to clients; every layer
                    // from dy 0 to 6 is cleared to air.
                    if (shell && dy < 0) level.setBlock(p, Blocks.STONE.defaultBlockState(), 3);
                    else if (dy < 0) level.setBlock(p, Blocks.WATER.defaultBlockState(), 3);
                    else level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }
        // 5-wide, 3-high standing area on a stone floor around the player
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 1; dz++) {
                // This stone floor row at dz = 1 borders the pond's open north edge at dz = 2.
                level.setBlock(feet.offset(dx, -1, dz), Blocks.STONE.defaultBlockState(), 3);
                for (int dy = 0; dy <= 2; dy++) {
                    level.setBlock(feet.offset(dx, dy, dz), Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }

        // Centres the player on the block; yaw 0 faces south (+Z), toward the pond, and pitch 25
        // tilts the view down at the water.
        player.connection.teleport(feet.getX() + 0.5, feet.getY(), feet.getZ() + 0.5, 0f, 25f);
        HookedItems.ALL.forEach(item -> {
            // Only items the inventory lacks are added, so running the command again does not
            // stack duplicates.
            if (!player.getInventory().contains(new ItemStack(item.get())))
                player.addItem(new ItemStack(item.get()));
        });
        ctx.getSource().sendSuccess(() -> Component.literal("Pond ready. Cast south!"), false);
        return 1;
    }

    /** Teleports to a rainy, grassy river shore, facing the water. */
    private static int riverbank(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerLevel level = player.level();
        // search for river biomes from a spread of offsets around the player
        int[][] offsets = {{0, 0}, {800, 0}, {-800, 0}, {0, 800}, {0, -800}, {800, 800}, {-800, -800},
                {800, -800}, {-800, 800}, {1600, 0}, {-1600, 0}, {0, 1600}, {0, -1600}, {1600, 1600},
                {-1600, -1600}, {1600, -1600}, {-1600, 1600}};
        // Tries the player's own spot first, then rings at 800 and 1600 blocks; the first offset
        // whose nearest river yields a shore ends the search.
        for (int[] off : offsets) {
            BlockPos from = player.blockPosition().offset(off[0], 0, off[1]);
            // Searches a 1200-block radius with a horizontal step of 32 and a vertical step of 64,
            // returning the position and biome of the closest river, or null.
            var river = level.findClosestBiome3d(b -> b.is(Biomes.RIVER), from, 1200, 32, 64);
            if (river != null && shore(ctx, player, level, river.getFirst())) return 1;
        }
        ctx.getSource().sendFailure(Component.literal("No rainy riverbank found."));
        return 0;
    }

    /** Ground height, loading the chunk first so the heightmap is filled in. */
    private static int height(ServerLevel level, int x, int z) {
        // x >> 4 is the chunk coordinate and floors for negatives, e.g. x = -17 gives chunk -2.
        level.getChunk(x >> 4, z >> 4);
        // The heightmap gives the first Y above the top motion-blocking, non-leaf block, so
        // callers subtract 1 to get the surface block.
        return level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
    }

    /** Mostly grass around pos, in temperate biomes nearby. */
    private static boolean green(ServerLevel level, BlockPos pos) {
        int grass = 0, total = 0;
        // 11 by 11 = 121 samples, two blocks apart, over a 21 by 21 area centred on pos.
        for (int dx = -10; dx <= 10; dx += 2) {
            for (int dz = -10; dz <= 10; dz += 2) {
                BlockPos top = new BlockPos(pos.getX() + dx,
                        height(level, pos.getX() + dx, pos.getZ() + dz) - 1, pos.getZ() + dz);
                // Water samples count toward neither total, so a bank beside the river is judged
                // on its dry part only.
                if (!level.getFluidState(top).isEmpty()) continue;
                total++;
                if (level.getBlockState(top).is(Blocks.GRASS_BLOCK)) grass++;
            }
        }
        // Integer halving rounds down: 20 dry samples need 10 grass, but 15 need only 7.
        if (total < 15 || grass < total / 2) return false;
        // Nine biome samples on a 3 by 3 grid 32 blocks apart, pos included; any base temperature
        // outside 0.3 to 1.0 rejects the spot.
        for (int dx = -32; dx <= 32; dx += 32) {
            for (int dz = -32; dz <= 32; dz += 32) {
                float t = level.getBiome(pos.offset(dx, 0, dz)).value().getBaseTemperature();
                if (t > 1.0f || t < 0.3f) return false;
            }
        }
        return true;
    }

    private static boolean shore(CommandContext<CommandSourceStack> ctx, ServerPlayer player, ServerLevel level, BlockPos c) {
        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        // Walks square rings of radius 0 to 40 around the river point, so nearer banks are tried
        // first; each ring scans the full (2r+1)² square and the check below skips the interior.
        for (int r = 0; r <= 40; r++) {
            for (int x0 = -r; x0 <= r; x0++) {
                for (int z0 = -r; z0 <= r; z0++) {
                    if (Math.max(Math.abs(x0), Math.abs(z0)) != r) continue;
                    int x = c.getX() + x0, z = c.getZ() + z0;
                    int ly = height(level, x, z);
                    BlockPos land = new BlockPos(x, ly - 1, z);
                    // dry ground from the water surface up to two blocks above it
                    int wy = level.getSeaLevel() - 1;
                    // With sea level 63 the water surface is at 62, so the land block must sit at
                    // Y 62, 63 or 64.
                    if (land.getY() < wy || land.getY() > wy + 2) continue;
                    if (!level.getFluidState(land).isEmpty() || !level.getBlockState(land).isSolid()) continue;
                    // The costly grass and temperature survey runs only after the cheap height and
                    // solidity checks pass.
                    if (!green(level, land)) continue;
                    Biome bank = level.getBiome(land).value();
                    // Rain is checked in the air block above the land, so snowy or dry banks are
                    // rejected.
                    if (bank.getPrecipitationAt(land.above(), level.getSeaLevel())
                            != Biome.Precipitation.RAIN) continue;
                    for (int[] d : dirs) {
                        // seven blocks of open, rained-on source water straight out from the bank
                        boolean water = true;
                        // Starts at k = 1, so the bank block itself is excluded, and stops at the
                        // first block that fails.
                        for (int k = 1; k <= 7 && water; k++) {
                            BlockPos w = new BlockPos(x + d[0] * k, wy, z + d[1] * k);
                            water = level.getFluidState(w).is(FluidTags.WATER)
                                    && level.getFluidState(w).isSource()
                                    && level.getBlockState(w.above()).isAir()
                                    && level.canSeeSky(w.above())
                                    && level.getBiome(w).value().getPrecipitationAt(
                                            w.above(), level.getSeaLevel()) == Biome.Precipitation.RAIN;
                        }
                        // The sky must also be visible two blocks above the land, at the player's
                        // head height.
                        if (!water || !level.canSeeSky(land.above(2))) continue;
                        // face along d, out over the water
                        float yaw = (float) Math.toDegrees(Math.atan2(-d[0], d[1]));
                        // ly is one above the land block, so the player stands on the bank.
                        player.connection.teleport(x + 0.5, ly, z + 0.5, yaw, 22f);
                        ctx.getSource().sendSuccess(() -> Component.literal("Riverbank at " + x + " " + ly + " " + z), false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Forces the next bite of a chosen catch on whatever bobber the player is fishing with. */
    private static int bite(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        String id = StringArgumentType.getString(ctx, "catch");
        CatchEntry entry = CatchTable.get().byId(id);
        if (entry == null) {
            ctx.getSource().sendFailure(Component.literal("Unknown catch '" + id + "'"));
            return 0;
        }
        // Refuses while a reel session is already running, before anything is forced.
        if (FishingManager.hasSession(player)) {
            ctx.getSource().sendFailure(Component.literal("A fish is already on the line."));
            return 0;
        }
        // A false result is reported as no bobber in water; the success message is sent only after
        // forceBite accepts the entry.
        if (!FishingManager.forceBite(player, entry)) {
            ctx.getSource().sendFailure(Component.literal("Cast your bobber into water first."));
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Component.literal("Next bite: " + id), false);
        return 1;
    }
}
