// Stand-in for Minecraft's menu provider: only what the mod and the launcher call.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Makes a menu and names it. */
public interface MenuProvider {
    AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);

    Component getDisplayName();
}
