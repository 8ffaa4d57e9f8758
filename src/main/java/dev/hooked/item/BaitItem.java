package dev.hooked.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Bait carried anywhere in the inventory: the next bite uses one, and its {@link Tackle} joins
 * the rod's for that bite.
 */
public class BaitItem extends Item {
    private final Tackle tackle;

    public BaitItem(Properties properties, Tackle tackle) {
        super(properties);
        this.tackle = tackle;
    }

    public Tackle tackle() {
        return tackle;
    }

    /** The bait the next bite uses: the offhand first, then the inventory in slot order; empty when none. */
    public static ItemStack find(Player player) {
        if (player.getOffhandItem().getItem() instanceof BaitItem) return player.getOffhandItem();
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (!stack.isEmpty() && stack.getItem() instanceof BaitItem) return stack;
        }
        return ItemStack.EMPTY;
    }

    /** That bait's tackle, or {@link Tackle#NONE} for anything that is not bait. */
    public static Tackle tackleOf(ItemStack stack) {
        return stack.getItem() instanceof BaitItem bait ? bait.tackle : Tackle.NONE;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        tackle.describe(builder);
    }
}
