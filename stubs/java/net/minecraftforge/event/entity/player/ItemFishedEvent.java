// Stand-in for Forge's fished event: only what the mod and the launcher call.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** A vanilla catch about to be given; cancelling it gives nothing. */
public record ItemFishedEvent(List<ItemStack> drops, int rodDamage, FishingHook hook) {
    public static final CancellableEventBus<ItemFishedEvent> BUS = new CancellableEventBus<>();

    public int getRodDamage() {
        return rodDamage;
    }
}
