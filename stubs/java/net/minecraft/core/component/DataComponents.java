// Stand-in for Minecraft's data components: only what the mod and the launcher call.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Vanilla components; item defaults use the unsaved ones. */
public final class DataComponents {
    /**
     * A null codec leaves a component unsaved here, whereas Minecraft saves these item components
     * too.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", null);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", null);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<FoodProperties> FOOD = register("food", null);
    public static final DataComponentType<Boolean> FIRE_RESISTANT = register("damage_resistant", null);
    public static final DataComponentType<Integer> ENCHANTABLE = register("enchantable", null);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
    /**
     * Only the plain text is saved here, so style and translation key are lost on load.
     */
    public static final DataComponentType<Component> CUSTOM_NAME =
            register("custom_name", Codec.STRING.xmap(Component::literal, Component::getString));

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> type = DataComponentType.<T>builder().persistent(codec).build();
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(Identifier.withDefaultNamespace(name), type);
        return type;
    }
}
