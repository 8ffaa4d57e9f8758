package dev.hooked.item;

import com.mojang.serialization.Codec;

import dev.hooked.registry.HookedBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The parts fitted to a rod, stored as a plain ordered list of part items and looked up by
 * {@link RodPartItem.Slot} when reading it back. Replacing a part rebuilds this list with that slot
 * dropped and the new part appended.
 */
public record RodParts(List<Holder<Item>> parts) {
    public static final RodParts EMPTY = new RodParts(List.of());
    /**
     * Saved as a list of item ids in fitting order; the slot is not stored and is recovered from
     * the item when read.
     */
    public static final Codec<RodParts> CODEC = Item.CODEC.listOf().xmap(RodParts::new, RodParts::parts);
    public static final StreamCodec<RegistryFriendlyByteBuf, RodParts> STREAM_CODEC =
            Item.STREAM_CODEC.apply(ByteBufCodecs.list()).map(RodParts::new, RodParts::parts);

    public RodParts {
        // Stores an unmodifiable copy; List.copyOf also rejects null entries.
        parts = List.copyOf(parts);
    }

    /** The part fitted into {@code slot}, or an empty stack if that slot is vacant. */
    public ItemStack get(RodPartItem.Slot slot) {
        // The first match wins if decoded data ever holds two parts for one slot.
        for (Holder<Item> h : parts) {
            if (h.value() instanceof RodPartItem p && p.slot() == slot) {
                // A fresh one-item stack; only the item is kept, not any count or components.
                return new ItemStack(h);
            }
        }
        return ItemStack.EMPTY;
    }

    /** This set with {@code part} fitted into {@code slot}, replacing whatever was there. */
    public RodParts with(RodPartItem.Slot slot, ItemStack part) {
        List<Holder<Item>> next = new ArrayList<>();
        for (Holder<Item> h : parts) {
            // Drops every entry in that slot, not just the first.
            if (h.value() instanceof RodPartItem p && p.slot() == slot) {
                continue;
            }
            next.add(h);
        }
        // An empty stack or a non-part item just clears the slot. The new part is appended, so
        // list order follows fitting order.
        if (!part.isEmpty() && part.getItem() instanceof RodPartItem) {
            next.add(part.typeHolder());
        }
        return new RodParts(next);
    }

    public boolean isEmpty() {
        return parts.isEmpty();
    }

    /** Appends this rod's fitted-part tooltip lines, if anything is fitted. */
    public static void describe(ItemStack rod, Consumer<Component> out) {
        // A rod without the component reads as EMPTY and adds no lines.
        RodParts parts = rod.getOrDefault(HookedBlocks.ROD_PARTS.get(), RodParts.EMPTY);
        if (parts.isEmpty()) {
            return;
        }
        out.accept(Component.translatable("hooked.part.fitted").withStyle(ChatFormatting.GRAY));
        for (Holder<Item> h : parts.parts()) {
            // Every stored entry is listed by name, whatever its item.
            out.accept(Component.literal(" ").append(new ItemStack(h).getHoverName()).withStyle(ChatFormatting.GOLD));
        }
        parts.tackle().describe(out);
    }

    /** The fitted parts' combined {@link Tackle} contribution, folded onto {@link Tackle#NONE} in turn. */
    public Tackle tackle() {
        Tackle t = Tackle.NONE;
        for (Holder<Item> h : parts) {
            // Non-part entries are skipped; every part entry is added, even two that share a slot.
            if (h.value() instanceof RodPartItem p) {
                t = t.plus(p.tackle());
            }
        }
        return t;
    }
}
