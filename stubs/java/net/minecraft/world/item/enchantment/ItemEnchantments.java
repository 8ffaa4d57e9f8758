// Stand-in for Minecraft's item enchantments: only what the mod and the launcher call.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.Map;

/** Enchantment ids and levels on a stack. */
public record ItemEnchantments(Map<String, Integer> levels) {
    public static final Codec<ItemEnchantments> CODEC =
            Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(ItemEnchantments::new, ItemEnchantments::levels);
}
