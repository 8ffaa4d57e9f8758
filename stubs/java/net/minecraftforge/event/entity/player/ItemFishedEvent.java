// Stand-in for Forge's fished event: only what the mod and the launcher call.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** A vanilla catch about to be given; cancelling it gives nothing. */
public final class ItemFishedEvent {
    public static final CancellableEventBus<ItemFishedEvent> BUS = new CancellableEventBus<>();
    private final List<ItemStack> drops;
    private final int rodDamage;
    private final FishingHook hook;

    public ItemFishedEvent(List<ItemStack> drops, int rodDamage, FishingHook hook) {
        this.drops = drops;
        this.rodDamage = rodDamage;
        this.hook = hook;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getRodDamage() {
        return rodDamage;
    }

    public FishingHook getHookEntity() {
        return hook;
    }
}
