/*
 * Holds the workbench's fixed recipe list and the inventory checks behind it. all builds the list
 * on first use and keeps it unmodifiable. canCraft sums matching stacks for each ingredient
 * through count, and craft then takes them stack by stack and returns a fresh copy of the result.
 * Creative players skip both the check and the consumption.
 */
package dev.hooked.block;

import dev.hooked.registry.HookedBlocks;
import dev.hooked.registry.HookedItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;

/**
 * The Fisherman's Workbench crafting recipes.
 */
public final class TableRecipes {
    /**
     * One ingredient: either a concrete item or an item tag, where any member
     * counts. {@code icon} is the item shown for it.
     */
    public record Cost(@Nullable Item item, @Nullable TagKey<Item> tag, int count, Item icon) {
        static Cost of(Item item, int count) {
            return new Cost(item, null, count, item);
        }

        static Cost of(TagKey<Item> tag, int count, Item icon) {
            return new Cost(null, tag, count, icon);
        }

        public boolean test(ItemStack stack) {
            // An empty stack never matches. A concrete item takes precedence, and otherwise tag
            // membership decides, as with the fish tag in the journal recipe.
            return !stack.isEmpty() && (item != null ? stack.is(item) : stack.is(tag));
        }
    }

    public record Recipe(ItemStack result, List<Cost> costs) {
    }

    /**
     * This is null until the first call to all. After that the same unmodifiable list is returned,
     * so the recipe indices the menu uses as button ids stay stable.
     */
    private static List<Recipe> recipes;

    private TableRecipes() {
    }

    public static List<Recipe> all() {
        if (recipes == null) {
            var l = new ArrayList<Recipe>();
            add(l, HookedItems.WORM_BAIT, 4, Cost.of(Items.DIRT, 1), Cost.of(Items.WHEAT_SEEDS, 1));
            add(l, HookedItems.GLOW_BAIT, 4, Cost.of(Items.GLOW_BERRIES, 1), Cost.of(Items.GLOW_INK_SAC, 1));
            add(l, HookedItems.SPINNER_LURE, 2, Cost.of(Items.IRON_NUGGET, 2), Cost.of(Items.STRING, 1), Cost.of(Items.FEATHER, 1));
            add(l, HookedItems.LEGEND_LURE, 1, Cost.of(Items.GOLD_INGOT, 1), Cost.of(Items.PRISMARINE_CRYSTALS, 1), Cost.of(Items.AMETHYST_SHARD, 1), Cost.of(Items.GLOW_INK_SAC, 1));
            add(l, HookedItems.REINFORCED_LINE, 1, Cost.of(Items.STRING, 3), Cost.of(Items.IRON_INGOT, 1));
            add(l, HookedItems.SILK_LINE, 1, Cost.of(Items.STRING, 3), Cost.of(Items.SLIME_BALL, 1));
            add(l, HookedItems.BARBED_HOOK, 1, Cost.of(Items.IRON_NUGGET, 2), Cost.of(Items.FLINT, 1));
            add(l, HookedItems.LUCKY_HOOK, 1, Cost.of(Items.GOLD_NUGGET, 3), Cost.of(Items.EMERALD, 1));
            add(l, HookedItems.FAST_REEL, 1, Cost.of(Items.COPPER_INGOT, 2), Cost.of(Items.REDSTONE, 1));
            add(l, HookedItems.STEADY_REEL, 1, Cost.of(Items.IRON_INGOT, 2), Cost.of(Items.HONEYCOMB, 1));
            add(l, HookedItems.IRON_ROD, 1, Cost.of(Items.FISHING_ROD, 1), Cost.of(Items.IRON_INGOT, 4));
            // Upgrade recipes consume the previous rod, so craft can carry its enchantments, name
            // and parts over when that rod is a FishingRodItem.
            add(l, HookedItems.GOLDEN_ROD, 1, Cost.of(HookedItems.IRON_ROD.get(), 1), Cost.of(Items.GOLD_INGOT, 4));
            add(l, HookedItems.DIAMOND_ROD, 1, Cost.of(HookedItems.GOLDEN_ROD.get(), 1), Cost.of(Items.DIAMOND, 4));
            add(l, HookedItems.FISH_JOURNAL, 1, Cost.of(Items.BOOK, 1), Cost.of(ItemTags.FISHES, 1, Items.COD));
            recipes = List.copyOf(l);
        }
        return recipes;
    }

    private static void add(List<Recipe> l, Supplier<? extends Item> result, int count, Cost... costs) {
        l.add(new Recipe(new ItemStack(result.get(), count), List.of(costs)));
    }

    /** count of items in the player inventory matching an ingredient */
    public static int count(Player player, Cost cost) {
        int n = 0;
        // Only the non-equipment list is scanned, so items in equipment slots neither count here
        // nor get consumed in craft.
        for (var s : player.getInventory().getNonEquipmentItems()) if (cost.test(s)) n += s.getCount();
        return n;
    }

    public static boolean canCraft(Player player, Recipe recipe) {
        if (player.getAbilities().instabuild) return true; // creative is free
        for (var c : recipe.costs()) if (count(player, c) < c.count()) return false;
        return true;
    }

    /**
     * Consumes the ingredients and returns the result; in creative nothing is
     * consumed.
     *
     * <p>Consuming an ingredient <em>from a rod</em> copies that rod's
     * enchantments, custom name and installed parts onto the result. The
     * result's durability is still its own.
     */
    public static ItemStack craft(Player player, Recipe recipe) {
        // The recipe's result stack is shared across calls, so it is copied before any components
        // are set on it.
        var result = recipe.result().copy();
        if (player.getAbilities().instabuild) return result;

        for (var c : recipe.costs()) {
            int left = c.count();
            for (var s : player.getInventory().getNonEquipmentItems()) {
                if (left <= 0) break;
                if (!c.test(s)) continue;
                if (s.getItem() instanceof FishingRodItem) {
                    // If several matching rods are consumed, each one overwrites these components
                    // and the last one scanned wins. A component the rod lacks is read as null,
                    // which clears it on the result.
                    result.set(DataComponents.ENCHANTMENTS, s.get(DataComponents.ENCHANTMENTS));
                    result.set(DataComponents.CUSTOM_NAME, s.get(DataComponents.CUSTOM_NAME));
                    result.set(HookedBlocks.ROD_PARTS.get(), s.get(HookedBlocks.ROD_PARTS.get()));
                }
                // Example: 4 iron ingots spread over stacks of 3 and 5 take 3 from the first and 1
                // from the second. That leaves left at 0, so the loop stops at the next stack.
                int take = Math.min(left, s.getCount());
                s.shrink(take);
                left -= take;
            }
        }
        return result;
    }
}
