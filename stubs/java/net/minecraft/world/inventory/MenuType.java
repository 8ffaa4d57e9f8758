// Stand-in for Minecraft's menu type: only what the mod and the launcher call.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

/** A kind of menu with its client-side constructor. */
public final class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;

    public MenuType(MenuSupplier<T> factory, FeatureFlagSet flags) {
        this.factory = factory;
    }

    public T create(int id, Inventory inventory) {
        return factory.create(id, inventory);
    }

    /** A menu constructor. */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
