// Stand-in for Minecraft's item stack: only what the mod and the launcher call.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** A count of one item with its component changes over the item's defaults. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /** Saved as {id, count, components: {id: value}} for the components that have a codec. */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public Holder<Item> typeHolder() {
        return getItem().builtInRegistryHolder();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int n) {
        if (this != EMPTY) count = n;
    }

    public void grow(int n) {
        setCount(count + n);
    }

    public void shrink(int n) {
        setCount(count - n);
    }

    /** Takes up to n off this stack into a new one. */
    public ItemStack split(int n) {
        int take = Math.min(n, getCount());
        ItemStack out = copyWithCount(take);
        shrink(take);
        return out;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, n);
        c.patch.putAll(patch);
        return c;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (patch.containsKey(type)) return (T) patch.get(type);
        return (T) getItem().components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /** Sets a component; null removes it. Returns the old value. */
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (this == EMPTY) return old;
        Object base = getItem().components().get(type);
        if (Objects.equals(base, value)) patch.remove(type);
        else patch.put(type, value);
        return old;
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE);
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /**
     * Vanilla clamps the value to between zero and the maximum damage; this stub stores it
     * unchanged.
     */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, damage);
    }

    /** Wears the item; creative players wear nothing, and a worn-out item breaks. */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        // The hand argument is ignored here; vanilla uses it for the break animation and also lets
        // Unbreaking lower the amount.
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player p && p.getAbilities().instabuild) return;
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    /** Name, the item's own lines, advanced extras, then Forge's tooltip event. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        // Vanilla shows durability only on a damaged item, as a translated line, and also adds the
        // item id and a component count; this stub writes a fixed English line whenever the item
        // is damageable.
        if (flag.isAdvanced() && isDamageableItem()) {
            lines.add(Component.literal("Durability: " + (getMaxDamage() - getDamageValue()) + " / " + getMaxDamage()));
        }
        ItemTooltipEvent.BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.patch.equals(b.patch);
    }

    private static JsonElement toJson(ItemStack s) {
        JsonObject o = new JsonObject();
        // An empty stack is written here as air with count 0, while vanilla's codec refuses empty
        // stacks.
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(s.getItem()).toString());
        o.addProperty("count", s.getCount());
        JsonObject comps = new JsonObject();
        s.patch.forEach((type, value) -> {
            @SuppressWarnings("unchecked")
            var t = (DataComponentType<Object>) type;
            Identifier id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            // A component removed by a null patch entry is not written, so the item's default
            // comes back on load; vanilla saves a removal as the key with a leading '!'.
            if (t.codec() != null && value != null) comps.add(id.toString(), t.codec().encode(value));
        });
        if (!comps.isEmpty()) o.add("components", comps);
        return o;
    }

    private static ItemStack fromJson(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(o.get("id").getAsString()))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + o.get("id")));
        ItemStack s = new ItemStack(item, o.has("count") ? o.get("count").getAsInt() : 1);
        if (o.has("components")) {
            o.getAsJsonObject("components").entrySet().forEach(e -> {
                @SuppressWarnings("unchecked")
                var t = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(e.getKey()));
                if (t != null && t.codec() != null) s.set(t, t.codec().decode(e.getValue()));
            });
        }
        return s;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
