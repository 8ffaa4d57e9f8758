/*
 * Runs the workbench screen: a fishing rod sits in one slot, and three part slots, one per
 * RodPartItem.Slot kind, show the parts stored in that rod's RodParts component. Edits flow both
 * ways through the two containers' setChanged hooks: a new rod refills the part slots, and a
 * changed part slot rebuilds the component and writes a copied rod back. The syncing flag stops
 * each write from echoing back. Buttons craft TableRecipes entries on the server, and shift-clicks
 * route rods and parts to their slots.
 */
package dev.hooked.block;

import dev.hooked.item.RodPartItem;
import dev.hooked.item.RodParts;
import dev.hooked.registry.HookedBlocks;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;

/**
 * Logic for the Fisherman's Workbench screen.
 *
 * <p>The rod sits in a real slot; the three part slots mirror the rod's
 * {@link RodParts} component and write changes back into it.
 */
public class FishermanTableMenu extends AbstractContainerMenu {
    public static final int ROD_X = 244, ROD_Y = 26;
    public static final int[] PART_X = {208, 244, 280};
    public static final int PART_Y = 64;
    public static final int INV_X = 172, INV_Y = 110;

    /**
     * Slot 0 is the rod and slots 1 to 3 are the parts in RodPartItem.Slot order, so the 36 player
     * slots run from 4 up to but not including 40. The first 27 of those are the main inventory
     * and the last 9 are the hotbar.
     */
    private static final int PLAYER_START = 4;
    private static final int PLAYER_END = PLAYER_START + 36;

    private final ContainerLevelAccess access;

    private final SimpleContainer rodBox = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            rodChanged();
        }
    };

    // each slot is enabled for its own part and drives one RodParts field
    private final SimpleContainer partBox = new SimpleContainer(3) {
        @Override
        public void setChanged() {
            super.setChanged();
            partsChanged();
        }
    };

    /**
     * Both listeners return early while this is set, so partBox.setItem cannot re-enter
     * partsChanged and rodBox.setItem cannot re-enter rodChanged.
     */
    private boolean syncing;

    /** client side factory */
    public FishermanTableMenu(int id, Inventory inventory) {
        // The NULL access runs nothing in execute, so the crafting sound and the rod hand-back on
        // close come only from the three-argument constructor.
        this(id, inventory, ContainerLevelAccess.NULL);
    }

    public FishermanTableMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(HookedBlocks.FISHERMAN_TABLE_MENU.get(), id);
        this.access = access;

        addSlot(new Slot(rodBox, 0, ROD_X, ROD_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FishingRodItem;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        for (int i = 0; i < 3; i++) {
            // Part slot i takes only the part kind at ordinal i, and only while a rod is present;
            // quickMoveStack relies on the same mapping.
            var type = RodPartItem.Slot.values()[i];
            addSlot(new Slot(partBox, i, PART_X[i], PART_Y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return !rodBox.getItem(0).isEmpty() && stack.getItem() instanceof RodPartItem p && p.slot() == type;
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }

        addStandardInventorySlots(inventory, INV_X, INV_Y);
    }

    public ItemStack rod() {
        return rodBox.getItem(0);
    }

    private void rodChanged() {
        if (syncing) return;
        syncing = true;
        var rod = rodBox.getItem(0);
        var parts = rod.getOrDefault(HookedBlocks.ROD_PARTS.get(), RodParts.EMPTY);
        // Example: a rod whose component holds one part fills that part's slot and empties the
        // other two, and an empty rod slot empties all three.
        for (int i = 0; i < 3; i++) partBox.setItem(i, rod.isEmpty() ? ItemStack.EMPTY : parts.get(RodPartItem.Slot.values()[i]));
        syncing = false;
    }

    /** writes the part slots back into the rod's RodParts component */
    private void partsChanged() {
        if (syncing) return;
        var rod = rodBox.getItem(0);
        if (rod.isEmpty()) return;
        var parts = RodParts.EMPTY;
        for (int i = 0; i < 3; i++) parts = parts.with(RodPartItem.Slot.values()[i], partBox.getItem(i));

        syncing = true;
        var updated = rod.copy();
        // When all three slots are empty the component is set to null, which removes it instead of
        // storing an empty RodParts.
        updated.set(HookedBlocks.ROD_PARTS.get(), parts.isEmpty() ? null : parts);
        rodBox.setItem(0, updated); // syncing keeps the rod listener from rewriting partBox
        syncing = false;
    }

    /** button ids: {@code recipe index} crafts once, {@code recipe index + BULK} is a bulk craft */
    public static final int BULK = 1000;

    @Override
    public boolean clickMenuButton(Player player, int id) {
        var recipes = TableRecipes.all();
        // Example: id 1003 gives index 3 and up to 8 crafts, while id 3 crafts once. A negative id
        // gives a negative remainder and is rejected.
        int index = id % BULK;
        if (index < 0 || index >= recipes.size()) return false;
        // The client only validates the index and reports success; ingredients are checked and
        // consumed on the server alone.
        if (player.level().isClientSide()) return true;

        var recipe = recipes.get(index);
        int times = id >= BULK ? 8 : 1;
        boolean crafted = false;
        // canCraft is checked again before each pass, so a bulk craft stops once ingredients run
        // out and may make fewer than 8.
        for (int i = 0; i < times && TableRecipes.canCraft(player, recipe); i++) {
            player.getInventory().placeItemBackInInventory(TableRecipes.craft(player, recipe), Prediction.SERVER_ONLY);
            crafted = true;
        }
        if (crafted) {
            access.execute((level, pos) -> level.playSound(null, pos, SoundEvents.VILLAGER_WORK_FISHERMAN, SoundSource.BLOCKS, 1f, 1f));
            broadcastChanges();
        }
        return crafted;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        var stack = slot.getItem();
        var original = stack.copy();

        if (index < PLAYER_START) {
            // slots that we control (rod box, parts) -> into the inventory
            if (!moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)) return ItemStack.EMPTY;
        } else if (stack.getItem() instanceof FishingRodItem && !slots.get(0).hasItem()) {
            if (!moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
        } else if (stack.getItem() instanceof RodPartItem part && !rodBox.getItem(0).isEmpty()) {
            // 1 + ordinal matches the constructor's part slot layout; an occupied target aborts
            // the move, since part slots hold one item.
            int target = 1 + part.slot().ordinal();
            if (slots.get(target).hasItem() || !moveItemStackTo(stack, target, target + 1, false)) return ItemStack.EMPTY;
        } else if (index < PLAYER_START + 27) {
            if (!moveItemStackTo(stack, PLAYER_START + 27, PLAYER_END, false)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, PLAYER_START, PLAYER_START + 27, false)) return ItemStack.EMPTY;

        // Both paths fire the source container's setChanged, so moving the rod out or a part in
        // keeps the rod and part slots in step.
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, HookedBlocks.FISHERMAN_TABLE.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only rodBox is handed back, because partBox just mirrors the rod's component and the
        // parts travel inside the rod.
        access.execute((level, pos) -> clearContainer(player, rodBox));
    }

    public Container rodContainer() {
        return rodBox;
    }
}
