// Stand-in for Minecraft's container: only what the mod and the launcher call.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItem(int slot, int count);

    ItemStack removeItemNoUpdate(int slot);

    void setChanged();

    void clearContent();

    default int getMaxStackSize() {
        return 99;
    }
}
