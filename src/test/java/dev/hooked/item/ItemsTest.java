/*
 * Checks the mod's items through a live TestGame: tooltip lines, name colour and style, components
 * such as fire resistance, food, stack size and durability, the creative tab's order, and shipped
 * recipe files. A second test works on Tackle arithmetic and on RodParts, including part
 * replacement and round trips through its codec and stream codec.
 */
package dev.hooked.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;
import dev.hooked.registry.HookedBlocks;
import dev.hooked.registry.HookedItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J14: items, their tooltips, the creative tab and the data that ships with them. */
class ItemsTest {
    @TempDir
    Path dir;

    /**
     * Renders tooltip lines with an empty context and the normal flag, as the player, and flattens
     * each component to plain text.
     */
    private static List<String> tooltip(TestGame t, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, t.game.player, TooltipFlag.NORMAL)
                .stream().map(c -> c.getString()).toList();
    }

    @Test
    void tooltipsNamesTabAndData() {
        var t = new TestGame(dir);
        assertEquals(List.of("Iron Rod", "+12% catch zone", "Fish +5% slower"), tooltip(t, new ItemStack(HookedItems.IRON_ROD.get())));
        ItemStack vanilla = new ItemStack(Items.FISHING_ROD);
        // A vanilla rod given a ROD_PARTS component lists its fitted parts and their bonus in its
        // tooltip.
        vanilla.set(HookedBlocks.ROD_PARTS.get(), RodParts.EMPTY.with(RodPartItem.Slot.LINE, new ItemStack(HookedItems.SILK_LINE.get())));
        assertEquals(List.of("Fishing Rod", "Fitted parts:", " Silk Line", "+10% catch zone"), tooltip(t, vanilla));
        assertEquals(List.of("Legend Lure", "+1.0 rare luck", "x2.0 legendary chance"), tooltip(t, new ItemStack(HookedItems.LEGEND_LURE.get())));
        assertEquals(List.of("Barbed Hook", "Fits the Hook slot", "+10% starting progress"), tooltip(t, new ItemStack(HookedItems.BARBED_HOOK.get())));
        ItemStack carp = new ItemStack(HookedItems.GOLDEN_CARP.get());
        assertEquals(List.of("Golden Carp", "Rare"), tooltip(t, carp));
        assertEquals(0xFFAA00, carp.getHoverName().getStyle().getColor());
        var legend = new ItemStack(HookedItems.THUNDERWYRM.get()).getHoverName();
        // The legendary name is built with one sibling component per letter of "Thunderwyrm", 11
        // in all.
        assertEquals("Thunderwyrm".length(), legend.getSiblings().size());
        assertTrue(new ItemStack(HookedItems.NETHERITE_ROD.get()).has(DataComponents.FIRE_RESISTANT));
        assertNotNull(carp.get(DataComponents.FOOD));
        assertEquals(16, new ItemStack(HookedItems.THUNDERWYRM.get()).getMaxStackSize());
        assertEquals(16, new ItemStack(HookedItems.FAST_REEL.get()).getMaxStackSize());
        assertEquals(128, new ItemStack(HookedItems.IRON_ROD.get()).getMaxDamage());
        assertTrue(carp.is(ItemTags.FISHES) && new ItemStack(Items.COD).is(ItemTags.FISHES));

        // The tab must show the vanilla rod first, then every entry of HookedItems.ALL in that
        // order.
        List<Item> tab = HookedItems.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
        List<Item> expected = new ArrayList<>(List.of(Items.FISHING_ROD));
        HookedItems.ALL.forEach(o -> expected.add(o.get()));
        assertEquals(expected, tab);
        // Passing r as the message names any recipe file that is missing from the classpath.
        for (String r : List.of("iron_rod", "golden_rod", "diamond_rod", "netherite_rod_smithing", "fish_journal", "fisherman_table")) {
            assertNotNull(getClass().getClassLoader().getResource("data/hooked/recipe/" + r + ".json"), r);
        }
    }

    @Test
    void tacklePartsAndTheirCodecs() {
        // plus adds zone bonus and rare luck (0.1 + 0.05 = 0.15, 0.5 + 1 = 1.5) but multiplies the
        // legendary factor (1.5 × 2 = 3). Adding NONE leaves a Tackle equal to the original.
        Tackle a = new Tackle(0.1f, 0, 0, 0.5f, 1.5f, 0.2f, 0);
        Tackle sum = a.plus(new Tackle(0.05f, 0, 0, 1f, 2f));
        assertEquals(0.15f, sum.zoneBonus(), 1e-6);
        assertEquals(3f, sum.legendaryMult(), 1e-6);
        assertEquals(1.5f, sum.rareLuck(), 1e-6);
        assertEquals(a, a.plus(Tackle.NONE));
        List<String> lines = new ArrayList<>();
        // A negative zone bonus prints with a minus sign. Fields at their neutral values print
        // nothing, so there is only one line.
        new Tackle(-0.1f, 0, 0, 0, 1f).describe(c -> lines.add(c.getString()));
        assertEquals(List.of("-10% catch zone"), lines);

        var silk = new ItemStack(HookedItems.SILK_LINE.get());
        // Setting LINE a second time replaces the reinforced line with silk, so two parts remain.
        RodParts parts = RodParts.EMPTY.with(RodPartItem.Slot.LINE, new ItemStack(HookedItems.REINFORCED_LINE.get()))
                .with(RodPartItem.Slot.REEL, new ItemStack(HookedItems.FAST_REEL.get()))
                .with(RodPartItem.Slot.LINE, silk);
        assertEquals(2, parts.parts().size());
        assertTrue(parts.get(RodPartItem.Slot.LINE).is(HookedItems.SILK_LINE.get()));
        assertTrue(parts.get(RodPartItem.Slot.HOOK).isEmpty());
        assertEquals(0.12f, parts.tackle().gainBonus(), 1e-6);
        // Clearing LINE with EMPTY and putting cod, which is not a rod part, into REEL leaves no
        // parts at all.
        assertTrue(parts.with(RodPartItem.Slot.LINE, ItemStack.EMPTY).with(RodPartItem.Slot.REEL, new ItemStack(Items.COD)).isEmpty());
        // The parts must survive both the data codec and the network stream codec unchanged.
        assertEquals(parts, RodParts.CODEC.decode(RodParts.CODEC.encode(parts)));
        var buf = new RegistryFriendlyByteBuf();
        RodParts.STREAM_CODEC.encode(buf, parts);
        assertEquals(parts, RodParts.STREAM_CODEC.decode(buf));
    }
}
