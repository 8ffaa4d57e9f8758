package dev.hooked.item;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A swappable rod component that fits into one {@link Slot} (line, hook or reel). Each part's
 * {@link Tackle} contribution is combined in {@link RodParts#tackle()}.
 */
public class RodPartItem extends Item {
    /** Which slot of a rod a part occupies; one of each can be fitted at a time. */
    public enum Slot {
        /**
         * Constant names form translation keys, so renaming one changes its key.
         */
        LINE,
        HOOK,
        REEL;

        public String translationKey() {
            // Example: REEL gives "hooked.part.reel".
            return "hooked.part." + name().toLowerCase(Locale.ROOT);
        }
    }

    private final Slot slot;
    private final Tackle tackle;

    public RodPartItem(Properties properties, Slot slot, Tackle tackle) {
        // The stack size is always 16, overriding whatever the passed properties set.
        super(properties.stacksTo(16));
        this.slot = slot;
        this.tackle = tackle;
    }

    public Slot slot() {
        return slot;
    }

    public Tackle tackle() {
        return tackle;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
        // The slot's translated name is passed into the usage line as its argument.
        builder.accept(Component.translatable("hooked.part.usage",
                Component.translatable(slot.translationKey())).withStyle(ChatFormatting.GRAY));
        tackle.describe(builder);
    }
}
