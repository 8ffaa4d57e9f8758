// Stand-in for Minecraft's simple menu provider: only what the mod and the launcher call.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A menu constructor with a title. */
public record SimpleMenuProvider(Constructor menu, Component title) implements MenuProvider {
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return menu.createMenu(id, inventory, player);
    }

    @Override
    public Component getDisplayName() {
        return title;
    }

    /** Builds the menu. */
    public interface Constructor {
        AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
    }
}
