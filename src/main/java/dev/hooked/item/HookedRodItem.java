/*
 * Fishing rod item whose tooltip shows its fixed base tackle modifiers, then the parts fitted to
 * the particular stack; the base profile belongs to the item, while fitted parts are read per
 * stack.
 */
package dev.hooked.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A fishing rod with a base {@link Tackle} profile; its tooltip lists that profile and any fitted parts.
 */
public class HookedRodItem extends FishingRodItem {
    private final Tackle tackle;

    public HookedRodItem(Properties properties, Tackle tackle) {
        super(properties);
        this.tackle = tackle;
    }

    public Tackle tackle() {
        return tackle;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        // Base lines come first; the fitted parts' combined modifiers are listed separately after
        // them, not merged into these.
        tackle.describe(builder);
        // Adds nothing when the stack has no fitted parts.
        RodParts.describe(stack, builder);
    }
}
