/*
 * Declares deferred registers in the hooked namespace for blocks, block entity types, menu types
 * and data component types. It fills them with the fisherman table's block, its block entity type
 * and its menu, plus the rod-parts component. Each entry is a supplier that runs when its register
 * fires, not at class load. That delay is what lets the block entity type reach the block through
 * FISHERMAN_TABLE.get().
 */
package dev.hooked.registry;

import dev.hooked.block.FishermanTableBlock;
import dev.hooked.block.FishermanTableBlockEntity;
import dev.hooked.block.FishermanTableMenu;
import dev.hooked.item.RodParts;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class HookedBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "hooked");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "hooked");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "hooked");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "hooked");

    // Block, block item, block entity and menu all share the id "fisherman_table".
    public static final RegistryObject<Block> FISHERMAN_TABLE = BLOCKS.register("fisherman_table", () ->
            new FishermanTableBlock(BlockBehaviour.Properties.of()
                    .setId(BLOCKS.key("fisherman_table")).mapColor(MapColor.WOOD)
                    .instrument(NoteBlockInstrument.BASS).strength(2.5F)
                    .sound(SoundType.WOOD).ignitedByLava()));

    /**
     * The supplier calls FISHERMAN_TABLE.get(), so it works only after the block register has run.
     * The resulting type accepts just that one block.
     */
    public static final RegistryObject<BlockEntityType<FishermanTableBlockEntity>> FISHERMAN_TABLE_ENTITY =
            BLOCK_ENTITIES.register("fisherman_table", () ->
                    new BlockEntityType<>(FishermanTableBlockEntity::new, Set.of(FISHERMAN_TABLE.get())));

    /**
     * The menu type is tied to the vanilla feature flag set.
     */
    public static final RegistryObject<MenuType<FishermanTableMenu>> FISHERMAN_TABLE_MENU =
            MENUS.register("fisherman_table", () -> new MenuType<>(FishermanTableMenu::new, FeatureFlags.VANILLA_SET));

    /**
     * RodParts is saved with its CODEC and synced to clients with its STREAM_CODEC, so the
     * component survives saving and reaches the client.
     */
    public static final RegistryObject<DataComponentType<RodParts>> ROD_PARTS =
            COMPONENTS.register("rod_parts", () -> DataComponentType.<RodParts>builder()
                    .persistent(RodParts.CODEC).networkSynchronized(RodParts.STREAM_CODEC).build());

    private HookedBlocks() {}
}
