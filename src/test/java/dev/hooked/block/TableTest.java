/*
 * Places a Fisherman Table at TABLE before each test and starts from an empty inventory, then
 * drives the table through console lines and direct menu calls. The tests cover recipe crafting
 * once, in bulk and free in creative; how costs are counted and taken across stacks; rod-part
 * slots that follow the rod in the menu; and the trophy set by sneak-using a fish. The trophy test
 * reads the client level, so a trophy only shows there once it has been sent over, and a second
 * boot of the same folder checks that the trophy was saved.
 */
package dev.hooked.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;
import dev.hooked.client.FishermanTableScreen;
import dev.hooked.item.RodPartItem;
import dev.hooked.item.RodParts;
import dev.hooked.registry.HookedBlocks;
import dev.hooked.registry.HookedItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J12-J13: the Fisherman Table's recipes, rod parts and trophy. */
class TableTest {
    /**
     * Must match the useon below: using the block at y 63 places the table on top, at y 64.
     */
    static final BlockPos TABLE = new BlockPos(2, 64, 0);
    @TempDir
    Path dir;
    TestGame t;
    Inventory inv;

    @BeforeEach
    void placeTable() {
        t = new TestGame(dir);
        inv = t.game.player.getInventory();
        // /clear removes the table item and anything else, so counts start at zero.
        t.run("/give @s hooked:fisherman_table", "useon 2 63 0", "/clear");
    }

    private int count(Item item) {
        // Sums across every non-equipment stack, so split stacks count together.
        return inv.getNonEquipmentItems().stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private FishermanTableMenu open() {
        // Using the table without sneaking opens its menu; the cast fails if it did not.
        t.run("useon 2 64 0");
        t.ticks(1);
        return (FishermanTableMenu) t.game.player.containerMenu;
    }

    @Test
    void recipesCraftOnceInBulkOrFreeInCreative() {
        // One dirt and one seed allow a single craft, which gives 4 worm bait.
        t.run("/give @s minecraft:dirt 1", "/give @s minecraft:wheat_seeds 1");
        open();
        assertTrue(t.game.mc.gui.screen() instanceof FishermanTableScreen);
        var texts = t.game.lastScreen.lines();
        assertEquals(8, texts.stream().filter(l -> l.startsWith("text") && l.endsWith("\"\u2190\"")).count());
        // At least one count is drawn with the §c colour code, which is red.
        assertTrue(texts.stream().anyMatch(l -> l.startsWith("count") && l.contains("\"\u00a7c")));
        t.run("click 100 60");
        assertEquals(4, count(HookedItems.WORM_BAIT.get()));
        assertEquals(0, count(Items.DIRT));
        t.run("/give @s minecraft:dirt 9", "/give @s minecraft:wheat_seeds 9");
        // From 4 bait and 0 dirt, adding 9 dirt and 9 seeds and crafting in bulk gives 36 bait:
        // eight more crafts of 4, with one dirt left over.
        t.game.player.containerMenu.clickMenuButton(t.game.player, FishermanTableMenu.BULK);
        assertEquals(36, count(HookedItems.WORM_BAIT.get()));
        assertEquals(1, count(Items.DIRT));
        // These button ids are refused with false.
        assertFalse(t.game.player.containerMenu.clickMenuButton(t.game.player, 1));
        assertFalse(t.game.player.containerMenu.clickMenuButton(t.game.player, 14));
        assertFalse(t.game.player.containerMenu.clickMenuButton(t.game.player, -1));
        // In creative, scrolling over the list moves to another recipe, and clicking it gives glow
        // bait with no ingredients held.
        t.run("/gamemode creative", "scroll 100 60 -1", "click 100 60");
        assertEquals(4, count(HookedItems.GLOW_BAIT.get()));
    }

    @Test
    void costsCountAcrossStacksAreTakenGreedilyAndARodPassesItsPartsOn() {
        inv.setItem(3, new ItemStack(Items.STRING, 2));
        inv.setItem(5, new ItemStack(Items.STRING, 5));
        var line = TableRecipes.all().get(4);
        // The first cost of recipe 4 is string, counted as 2 plus 5 across two slots.
        assertEquals(7, TableRecipes.count(t.game.player, line.costs().getFirst()));
        inv.setItem(6, new ItemStack(Items.IRON_INGOT));
        // The craft takes 3 string, emptying the earlier stack of 2 first and then one from the
        // stack of 5, which leaves 4.
        TableRecipes.craft(t.game.player, line);
        assertEquals(0, inv.getItem(3).getCount());
        assertEquals(4, inv.getItem(5).getCount());
        ItemStack rod = new ItemStack(HookedItems.IRON_ROD.get());
        rod.set(HookedBlocks.ROD_PARTS.get(), RodParts.EMPTY.with(RodPartItem.Slot.LINE,
                new ItemStack(HookedItems.SILK_LINE.get())));
        rod.set(DataComponents.CUSTOM_NAME, Component.literal("Old Faithful"));
        inv.setItem(7, rod);
        inv.setItem(8, new ItemStack(Items.GOLD_INGOT, 4));
        // Recipe 11 turns the iron rod and the gold into a golden rod, keeping the custom name and
        // the silk line part.
        ItemStack golden = TableRecipes.craft(t.game.player, TableRecipes.all().get(11));
        assertTrue(golden.is(HookedItems.GOLDEN_ROD.get()));
        assertEquals("Old Faithful", golden.getHoverName().getString());
        assertFalse(golden.get(HookedBlocks.ROD_PARTS.get()).get(RodPartItem.Slot.LINE).isEmpty());
    }

    @Test
    void partSlotsFollowTheRodBothWaysAndShiftClickRoutes() {
        t.run("/give @s hooked:iron_rod", "/give @s hooked:reinforced_line", "/give @s hooked:barbed_hook");
        var menu = open();
        // Slot 32 holds the line; clicked into part slot 1 while no rod is in the table, it is not
        // taken.
        t.run("slot 32", "slot 1");
        assertTrue(menu.slots.get(1).getItem().isEmpty());
        // Puts the line back, then shift-clicks the rod from slot 31 into the rod slot.
        t.run("slot 32", "slot 31 shift");
        assertTrue(menu.rod().is(HookedItems.IRON_ROD.get()));
        t.run("slot 32", "slot 1");
        assertTrue(menu.slots.get(1).getItem().is(HookedItems.REINFORCED_LINE.get()));
        // Placing the line in slot 1 also writes it into the rod's parts component.
        assertFalse(menu.rod().get(HookedBlocks.ROD_PARTS.get()).get(RodPartItem.Slot.LINE).isEmpty());
        t.run("slot 33", "slot 1");
        // The hook is refused by the line slot and stays carried.
        assertTrue(menu.getCarried().is(HookedItems.BARBED_HOOK.get()));
        t.run("slot 33", "slot 33 shift");
        // Shift-click routes the hook to its own part slot, 2.
        assertTrue(menu.slots.get(2).getItem().is(HookedItems.BARBED_HOOK.get()));
        t.run("slot 1");
        menu.setCarried(ItemStack.EMPTY);
        // Taking the line out of slot 1 removes it from the rod, leaving only the hook.
        assertEquals(1, menu.rod().get(HookedBlocks.ROD_PARTS.get()).parts().size());
        t.run("slot 0 shift");
        // Shift-clicking the rod out of slot 0 empties the part slots, since they show the rod's
        // parts.
        assertTrue(menu.slots.get(2).getItem().isEmpty());
        t.run("slot 39 shift", "close");
        assertNull(t.game.mc.gui.screen());
        var rod = inv.getNonEquipmentItems().stream().filter(s -> s.is(HookedItems.IRON_ROD.get())).findFirst().orElseThrow();
        // Back in the inventory, the rod's tooltip still lists the hook it kept.
        assertTrue(t.run("tooltip " + inv.getNonEquipmentItems().indexOf(rod)).contains(" Barbed Hook"));
    }

    @Test
    void sneakingWithAFishSetsTheTrophyWhichClientsDrawAndTheWorldSaves() {
        // Sneaking with the golden carp in slot 0 sets the trophy instead of opening the menu.
        t.run("/give @s hooked:golden_carp", "/give @s minecraft:cod", "sneak on", "select 0", "useon 2 64 0");
        assertNull(t.game.mc.gui.screen());
        // The client's own table, filled only by the update packet.
        var table = (FishermanTableBlockEntity) t.game.mc.level.getBlockEntity(TABLE);
        assertTrue(table.trophy().is(HookedItems.GOLDEN_CARP.get()));
        t.ticks(1);
        // The table at (2, 64, 0) draws its trophy at the centre of the top face, x 2.5 and z 0.5,
        // at 64 + 1.02 = 65.02, in FIXED context at scale 0.75.
        assertEquals(List.of("item hooked:golden_carp x1 FIXED at 2.50,65.02,0.50 scale 0.75"), t.run("world"));
        t.run("select 1", "useon 2 64 0");
        assertTrue(table.trophy().is(Items.COD));
        // The cod replaces the carp, and the carp goes back to the inventory.
        assertEquals(1, count(HookedItems.GOLDEN_CARP.get()));
        // Dirt is not in the fishes tag, so the trophy stays the cod; sneaking with an item in
        // hand, the game does not fall back to the empty-hand use, so no menu opens either.
        t.run("/give @s minecraft:dirt", "select 1", "useon 2 64 0");
        assertNull(t.game.mc.gui.screen());
        // Quitting saves the world, so a new boot of the same folder reads the trophy back.
        t.run("quit");
        // Read back from the save and sent to the joining client with the chunk.
        assertTrue(new TestGame(dir).run("world").getFirst().startsWith("item minecraft:cod"));
    }
}
