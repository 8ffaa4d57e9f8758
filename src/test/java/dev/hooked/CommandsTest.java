/*
 * Drives console lines through TestGame and checks the /hooked pond, bite and riverbank commands
 * by what they print, the blocks they place and the way they turn the player. Each test boots its
 * own game in a fresh temporary folder, and the hooked.dev property is cleared after each one, so
 * riverbank is only present in the test that sets the property before booting.
 */
package dev.hooked;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.hooked.registry.HookedItems;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J3-J5: /hooked pond, bite and riverbank, and who may run them. */
class CommandsTest {
    @TempDir
    Path dir;

    @AfterEach
    void noDev() {
        // riverbankFacesSevenBlocksOfRainedOnWater sets this property; leaving it set would let it
        // leak into tests that expect riverbank to be unknown.
        System.clearProperty("hooked.dev");
    }

    /**
     * Reads the server level, not the client's copy.
     */
    private static boolean is(TestGame t, BlockPos p, Block b) {
        return t.game.level.getBlockState(p).is(b);
    }

    @Test
    void pondIsBuiltSouthAndItsItemsAreGivenOnce() {
        var t = new TestGame(dir);
        // Running pond twice while the carried count still equals HookedItems.ALL.size() shows the
        // second run gives nothing more.
        t.run("/hooked pond", "/hooked pond");
        assertTrue(t.said("Pond ready. Cast south!"));
        BlockPos feet = t.game.player.blockPosition();
        // With feet at height y, the pond column 8 blocks south (+Z) holds water from y-1 down to
        // y-4 and stone at y-5; stone at x+6 and z+14 bounds it, and z+2 is already water.
        assertTrue(is(t, feet.offset(0, -1, 8), Blocks.WATER) && is(t, feet.offset(0, -4, 8), Blocks.WATER));
        assertTrue(is(t, feet.offset(0, -5, 8), Blocks.STONE) && is(t, feet.offset(6, -1, 8), Blocks.STONE));
        assertTrue(is(t, feet.offset(0, -1, 14), Blocks.STONE) && is(t, feet.offset(0, -1, 2), Blocks.WATER));
        assertTrue(is(t, feet.offset(0, 0, 8), Blocks.AIR) && is(t, feet.below(), Blocks.STONE));
        // Yaw 0 faces south, toward the pond; a pitch of 25 tilts the view downward.
        assertEquals(0f, t.game.player.getYRot());
        assertEquals(25f, t.game.player.getXRot());
        long carried = t.game.player.getInventory().getNonEquipmentItems().stream().filter(s -> !s.isEmpty()).count();
        assertEquals(HookedItems.ALL.size(), carried);
    }

    @Test
    void pondDepthShrinksNearTheWorldBottom() {
        var t = new TestGame(dir);
        // Feet at -61 would put a four-deep pond below -64, so the pond keeps stone at -64 and
        // holds only two layers of water there.
        t.run("/tp @s 0 -61 0", "/hooked pond");
        assertTrue(is(t, new BlockPos(0, -62, 8), Blocks.WATER) && is(t, new BlockPos(0, -63, 8), Blocks.WATER));
        assertTrue(is(t, new BlockPos(0, -64, 8), Blocks.STONE));
    }

    @Test
    void biteNamesTheCatchOrSaysWhyNot() {
        var t = new TestGame(dir);
        // A "complete" line returns tab completions; the prefix "go" must offer golden_carp.
        assertTrue(t.run("complete /hooked bite go").contains("golden_carp"));
        t.run("/hooked bite nope", "/hooked bite cod");
        assertTrue(t.said("Unknown catch 'nope'"));
        assertTrue(t.said("Cast your bobber into water first."));
        // After the pond is built and the item in slot 0 is used, bite cod is accepted.
        t.run("/hooked pond", "select 0", "use", "/hooked bite cod");
        assertTrue(t.said("Next bite: cod"));
    }

    @Test
    void onlyGamemastersRunHookedAndRiverbankOnlyInDev() throws Exception {
        var t = new TestGame(dir);
        var dispatcher = t.game.server.getCommands().getDispatcher();
        // Permission level 0 is below what the hooked command needs, so the dispatcher throws
        // instead of running it.
        var guest = new CommandSourceStack(t.game.server, t.game.player, 0);
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("hooked pond", guest));
        // Without hooked.dev the riverbank literal is not registered, so either parse error may be
        // printed.
        t.run("/hooked riverbank");
        assertTrue(t.said("Unknown or incomplete command") || t.said("Incorrect argument"));
    }

    @Test
    void riverbankFacesSevenBlocksOfRainedOnWater() {
        // Set before TestGame boots, so riverbank exists from the start.
        System.setProperty("hooked.dev", "true");
        var t = new TestGame(dir);
        t.run("/hooked riverbank");
        // Only the x and y of the riverbank found are fixed; the z is left open, and on failure
        // all output is printed.
        assertTrue(t.said("Riverbank at 319 64 "), String.join("\n", t.out));
        // Yaw -90 faces east (+X).
        assertEquals(-90f, t.game.player.getYRot());
        // Booted with river set to false, the world has no river, so the search finds nothing.
        var none = new TestGame(dir.resolve("dry"), false);
        none.run("/hooked riverbank");
        assertTrue(none.said("No rainy riverbank found."));
        var snowy = new TestGame(dir.resolve("snowy"));
        // the river stays, but its banks are snowy
        snowy.game.world.setBiome(290, -3000, 319, 3000, Biomes.SNOWY_PLAINS);
        snowy.game.world.setBiome(332, -3000, 361, 3000, Biomes.SNOWY_PLAINS);
        // Both strips beside the river are now snowy plains, so neither bank counts as rained on.
        snowy.run("/hooked riverbank");
        assertTrue(snowy.said("No rainy riverbank found."));
    }
}
