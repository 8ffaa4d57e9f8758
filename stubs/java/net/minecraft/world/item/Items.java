// Stand-in for Minecraft's item list: only the vanilla items the mod, its data and its scripts name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Vanilla items, registered when this class loads. */
public final class Items {
    public static final Item AIR = item("air", new Item.Properties());
    public static final Item FISHING_ROD = register("fishing_rod", k -> new FishingRodItem(props(k).durability(64).enchantable(1)));
    public static final Item BARRIER = item("barrier", new Item.Properties());
    /**
     * Cod and glow berries here carry no food component, unlike vanilla.
     */
    public static final Item COD = item("cod", new Item.Properties());
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item WHEAT_SEEDS = item("wheat_seeds", new Item.Properties());
    public static final Item GLOW_BERRIES = item("glow_berries", new Item.Properties());
    public static final Item GLOW_INK_SAC = item("glow_ink_sac", new Item.Properties());
    public static final Item IRON_NUGGET = item("iron_nugget", new Item.Properties());
    public static final Item STRING = item("string", new Item.Properties());
    public static final Item FEATHER = item("feather", new Item.Properties());
    public static final Item GOLD_INGOT = item("gold_ingot", new Item.Properties());
    public static final Item PRISMARINE_CRYSTALS = item("prismarine_crystals", new Item.Properties());
    public static final Item AMETHYST_SHARD = item("amethyst_shard", new Item.Properties());
    public static final Item IRON_INGOT = item("iron_ingot", new Item.Properties());
    public static final Item SLIME_BALL = item("slime_ball", new Item.Properties());
    public static final Item FLINT = item("flint", new Item.Properties());
    public static final Item GOLD_NUGGET = item("gold_nugget", new Item.Properties());
    public static final Item EMERALD = item("emerald", new Item.Properties());
    public static final Item REDSTONE = item("redstone", new Item.Properties());
    public static final Item HONEYCOMB = item("honeycomb", new Item.Properties());
    public static final Item COPPER_INGOT = item("copper_ingot", new Item.Properties());
    public static final Item DIAMOND = item("diamond", new Item.Properties());
    public static final Item BOOK = item("book", new Item.Properties());

    static {
        // Each of these is a plain Item that stacks to 64, so potion and enchanted book stack
        // where vanilla caps them at one.
        for (String name : new String[]{"salmon", "pufferfish", "tropical_fish", "cooked_cod", "cooked_salmon",
                "name_tag", "lily_pad", "enchanted_book", "nautilus_shell", "heart_of_the_sea", "leather", "bone",
                "potion", "bowl", "stick", "ink_sac", "tripwire_hook", "rotten_flesh", "bamboo",
                "netherite_ingot", "netherite_upgrade_smithing_template"}) {
            item(name, new Item.Properties());
        }
        item("saddle", new Item.Properties().stacksTo(1));
        // Bow, trident and boots get durability only; as plain Items, using them does nothing,
        // unlike vanilla.
        item("leather_boots", new Item.Properties().durability(65));
        item("bow", new Item.Properties().durability(384));
        item("trident", new Item.Properties().durability(250));
    }

    private Items() {
    }

    private static Item.Properties props(ResourceKey<Item> key) {
        return new Item.Properties().setId(key);
    }

    private static Item item(String name, Item.Properties p) {
        return register(name, k -> new Item(p.setId(k)));
    }

    private static Item block(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return register(id.getPath(), k -> new BlockItem(block, props(k).useBlockDescriptionPrefix()));
    }

    private static Item register(String name, java.util.function.Function<ResourceKey<Item>, Item> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = factory.apply(ResourceKey.create(Registries.ITEM, id));
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }
}
