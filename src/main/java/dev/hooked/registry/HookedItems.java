/*
 * Registers the mod's items: four rods, four baits, six rod parts, the fisherman table's block
 * item, the fish journal, and twelve fish. It also registers a creative tab that lists them. Every
 * helper wraps ITEMS.register in add(), so the holders collect in ALL in field order. Rods, baits
 * and parts each capture a Tackle built during static initialisation. Fish take their food values
 * and stack size from their rarity.
 */
package dev.hooked.registry;

import dev.hooked.item.BaitItem;
import dev.hooked.item.FishJournalItem;
import dev.hooked.item.HookedFishItem;
import dev.hooked.item.HookedRodItem;
import dev.hooked.item.RodPartItem;
import dev.hooked.item.Tackle;
import dev.hooked.loot.Rarity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class HookedItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "hooked");
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "hooked");

    /**
     * add() fills this list during static initialisation, in the order the fields are declared.
     * The creative tab reads it later, when its display items are built.
     */
    public static final List<RegistryObject<? extends Item>> ALL = new ArrayList<>();

    // Rods; netherite is fire-resistant.
    // (name, durability, base tackle, fireResistant)
    public static final RegistryObject<Item> IRON_ROD =
            rod("iron_rod", 128, new Tackle(0.12F, 0.05F, 0.0F, 0.0F, 1.0F), false);
    public static final RegistryObject<Item> GOLDEN_ROD =
            rod("golden_rod", 96, new Tackle(0.08F, 0.05F, 0.0F, 1.5F, 1.0F), false);
    public static final RegistryObject<Item> DIAMOND_ROD =
            rod("diamond_rod", 512, new Tackle(0.22F, 0.12F, 0.05F, 1.0F, 1.0F), false);
    public static final RegistryObject<Item> NETHERITE_ROD =
            rod("netherite_rod", 1024, new Tackle(0.30F, 0.18F, 0.10F, 2.0F, 1.0F), true);

    // Baits.
    public static final RegistryObject<Item> WORM_BAIT =
            bait("worm_bait", new Tackle(0.0F, 0.15F, 0.0F, 0.0F, 1.0F));
    public static final RegistryObject<Item> GLOW_BAIT =
            bait("glow_bait", new Tackle(0.0F, 0.0F, 0.0F, 1.5F, 1.0F));
    public static final RegistryObject<Item> SPINNER_LURE =
            bait("spinner_lure", new Tackle(0.20F, 0.0F, 0.05F, 0.0F, 1.0F));
    public static final RegistryObject<Item> LEGEND_LURE =
            bait("legend_lure", new Tackle(0.0F, 0.0F, 0.0F, 1.0F, 2.0F));

    // Rod parts, one slot each (line, hook, reel).
    public static final RegistryObject<Item> REINFORCED_LINE = part("reinforced_line", RodPartItem.Slot.LINE,
            new Tackle(0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.20F, 0.0F));
    /**
     * REINFORCED_LINE above and BARBED_HOOK below use the seven-argument Tackle form and set its
     * last two values. Every other Tackle here passes five.
     */
    public static final RegistryObject<Item> SILK_LINE = part("silk_line", RodPartItem.Slot.LINE,
            new Tackle(0.10F, 0.0F, 0.0F, 0.0F, 1.0F));
    public static final RegistryObject<Item> BARBED_HOOK = part("barbed_hook", RodPartItem.Slot.HOOK,
            new Tackle(0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.10F));
    public static final RegistryObject<Item> LUCKY_HOOK = part("lucky_hook", RodPartItem.Slot.HOOK,
            new Tackle(0.0F, 0.0F, 0.0F, 1.0F, 1.0F));
    public static final RegistryObject<Item> FAST_REEL = part("fast_reel", RodPartItem.Slot.REEL,
            new Tackle(0.0F, 0.0F, 0.12F, 0.0F, 1.0F));
    public static final RegistryObject<Item> STEADY_REEL = part("steady_reel", RodPartItem.Slot.REEL,
            new Tackle(0.0F, 0.10F, 0.0F, 0.0F, 1.0F));

    // Block items.
    public static final RegistryObject<Item> FISHERMAN_TABLE = add(ITEMS.register("fisherman_table", () ->
            new BlockItem(HookedBlocks.FISHERMAN_TABLE.get(),
                    new Item.Properties().setId(ITEMS.key("fisherman_table")).useBlockDescriptionPrefix())));

    /**
     * stacksTo(1) keeps each journal alone in its slot.
     */
    public static final RegistryObject<Item> FISH_JOURNAL = add(ITEMS.register("fish_journal", () ->
            new FishJournalItem(new Item.Properties().setId(ITEMS.key("fish_journal")).stacksTo(1))));

    // Rares
    public static final RegistryObject<Item> GOLDEN_CARP = fish("golden_carp", Rarity.RARE);
    public static final RegistryObject<Item> GLOWFIN = fish("glowfin", Rarity.RARE);
    public static final RegistryObject<Item> BOG_SNAPPER = fish("bog_snapper", Rarity.RARE);
    public static final RegistryObject<Item> CORAL_ANGELFISH = fish("coral_angelfish", Rarity.RARE);
    // Epics
    public static final RegistryObject<Item> STORM_EEL = fish("storm_eel", Rarity.EPIC);
    public static final RegistryObject<Item> FROSTJAW = fish("frostjaw", Rarity.EPIC);
    public static final RegistryObject<Item> JUNGLE_ARAPAIMA = fish("jungle_arapaima", Rarity.EPIC);
    public static final RegistryObject<Item> MOONSCALE_KOI = fish("moonscale_koi", Rarity.EPIC);
    // Legendaries — stack to 16.
    public static final RegistryObject<Item> STARLIGHT_STURGEON = fish("starlight_sturgeon", Rarity.LEGENDARY);
    public static final RegistryObject<Item> THUNDERWYRM = fish("thunderwyrm", Rarity.LEGENDARY);
    public static final RegistryObject<Item> ABYSSAL_KING = fish("abyssal_king", Rarity.LEGENDARY);
    public static final RegistryObject<Item> ANCIENT_COELACANTH = fish("ancient_coelacanth", Rarity.LEGENDARY);

    /**
     * The icon supplier calls GOLDEN_CARP.get() only when the icon is needed, which is after items
     * exist. The display list puts the vanilla fishing rod first, then every holder in ALL in
     * declaration order.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("hooked", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.hooked"))
                    .icon(() -> GOLDEN_CARP.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        output.accept(Items.FISHING_ROD);
                        for (RegistryObject<? extends Item> item : ALL) {
                            output.accept(item.get());
                        }
                    })
                    .build());

    private HookedItems() {}

    /**
     * Records the holder and returns it unchanged, so a field can wrap its registration inline.
     */
    private static <T extends Item> RegistryObject<T> add(RegistryObject<T> holder) {
        ALL.add(holder);
        return holder;
    }

    /**
     * Properties and the HookedRodItem are created inside the supplier, at registration time.
     * durability gives the rod its maximum damage, and enchantable(1) gives it an enchantment
     * value of 1.
     */
    private static RegistryObject<Item> rod(String name, int durability, Tackle tackle, boolean fireproof) {
        return add(ITEMS.register(name, () -> {
            Item.Properties p = new Item.Properties().setId(ITEMS.key(name)).durability(durability).enchantable(1);
            if (fireproof) {
                p = p.fireResistant();
            }
            return new HookedRodItem(p, tackle);
        }));
    }

    /**
     * The part gets default Properties apart from its id, and slot and tackle go straight to
     * RodPartItem.
     */
    private static RegistryObject<Item> part(String name, RodPartItem.Slot slot, Tackle tackle) {
        return add(ITEMS.register(name, () -> new RodPartItem(new Item.Properties().setId(ITEMS.key(name)), slot, tackle)));
    }

    /**
     * Baits likewise keep default Properties apart from their id.
     */
    private static RegistryObject<Item> bait(String name, Tackle tackle) {
        return add(ITEMS.register(name, () -> new BaitItem(new Item.Properties().setId(ITEMS.key(name)), tackle)));
    }

    private static RegistryObject<Item> fish(String name, Rarity rarity) {
        // Nutrition is 8 for LEGENDARY, 6 for EPIC and 4 for anything else. The saturation
        // modifier is that value over ten, so a RARE fish gives 4 and 0.4 while a LEGENDARY fish
        // gives 8 and 0.8.
        int food = switch (rarity) {
            case LEGENDARY -> 8;
            case EPIC -> 6;
            default -> 4;
        };
        // props is built once, outside the supplier, and the supplier captures that same instance.
        FoodProperties props = new FoodProperties.Builder()
                .nutrition(food)
                .saturationModifier(food / 10.0F)
                .build();
        // Rarity is passed to HookedFishItem as well as setting the fish's food and stack size.
        return add(ITEMS.register(name, () -> new HookedFishItem(
                new Item.Properties().setId(ITEMS.key(name)).food(props)
                        .stacksTo(rarity == Rarity.LEGENDARY ? 16 : 64),
                rarity)));
    }
}
