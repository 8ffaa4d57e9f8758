// Stand-in for Forge's server start event: only what the mod and the launcher call.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Before the server loads its world. */
public record ServerAboutToStartEvent(MinecraftServer server) {
    public static final EventBus<ServerAboutToStartEvent> BUS = new EventBus<>();
}
