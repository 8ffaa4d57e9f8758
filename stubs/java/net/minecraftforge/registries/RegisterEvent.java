// Stand-in for Forge's registry event: only what the mod and the launcher call.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Fired on the mod bus once per registry, in the loader's order. */
public record RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
    public static EventBus<RegisterEvent> getBus(BusGroup group) {
        return group.getBus(RegisterEvent.class);
    }
}
