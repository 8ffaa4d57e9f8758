package dev.hooked.item;

import dev.hooked.loot.Rarity;
import dev.hooked.util.TextColors;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A caught fish: an item that knows which {@link Rarity} it is, so its name and tooltip are
 * colored by rarity without reading any custom component.
 */
public class HookedFishItem extends Item {
    /**
     * Fixed when the item is constructed, so each rarity needs its own item instance.
     */
    private final Rarity rarity;

    public HookedFishItem(Properties properties, Rarity rarity) {
        super(properties);
        this.rarity = rarity;
    }

    public Rarity rarity() {
        return rarity;
    }

    @Override
    public Component getName(ItemStack stack) {
        // Colors the normal name rather than replacing it, so the name still comes from
        // translation.
        return TextColors.rarity(super.getName(stack), rarity);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        // Adds one tooltip line naming the rarity, drawn in that rarity's color.
        builder.accept(TextColors.rarity(Component.translatable(rarity.translationKey()), rarity));
    }
}
