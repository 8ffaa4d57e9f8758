// Stand-in for Minecraft's item: only what the mod and the launcher call.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/** An item kind; its default components come from its properties. */
public class Item implements ItemLike {
    /** Saved as the item id. */
    public static final Codec<Holder<Item>> CODEC = Codec.STRING.xmap(
            s -> BuiltInRegistries.ITEM.get(Identifier.parse(s)).orElseThrow(() -> new IllegalArgumentException("Unknown item " + s)),
            h -> h.key().identifier().toString());
    /** Sent as the item id. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Holder<Item>> STREAM_CODEC = StreamCodec.of(
            (buf, value) -> buf.writeUtf(value.key().identifier().toString()),
            buf -> CODEC.decode(new com.google.gson.JsonPrimitive(buf.readUtf())));

    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        Identifier id = properties.id.identifier();
        // Vanilla builds this key the same way but also turns each slash in the path into a dot;
        // this stub leaves slashes in place.
        this.descriptionId = (properties.blockPrefix ? "block." : "item.") + id.getNamespace() + "." + id.getPath();
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> builder, TooltipFlag flag) {
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public Holder<Item> builtInRegistryHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? descriptionId : id.toString();
    }

    /** What tooltips may look at; the stand-in passes nothing. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    /** Builds an item's settings. */
    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private boolean blockPrefix;

        public Properties() {
            // Only the stack size is preset in this stub; vanilla's default properties also preset
            // other components, such as rarity, lore and enchantments.
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public Properties setId(ResourceKey<Item> key) {
            id = key;
            return this;
        }

        public Properties stacksTo(int n) {
            components.put(DataComponents.MAX_STACK_SIZE, n);
            return this;
        }

        /** A damageable item stacks to one. */
        public Properties durability(int max) {
            components.put(DataComponents.MAX_DAMAGE, max);
            components.put(DataComponents.MAX_STACK_SIZE, 1);
            components.put(DataComponents.DAMAGE, 0);
            return this;
        }

        public Properties enchantable(int value) {
            // This stub stores the bare int, while vanilla stores an Enchantable record under this
            // component.
            components.put(DataComponents.ENCHANTABLE, value);
            return this;
        }

        public Properties fireResistant() {
            components.put(DataComponents.FIRE_RESISTANT, true);
            return this;
        }

        public Properties food(FoodProperties food) {
            components.put(DataComponents.FOOD, food);
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }
    }
}
