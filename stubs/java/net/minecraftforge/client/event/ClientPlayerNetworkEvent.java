// Stand-in for Forge's client connection events: only what the mod and the launcher call.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

/** The client joining or leaving a server. */
public final class ClientPlayerNetworkEvent {
    private ClientPlayerNetworkEvent() {
    }

    /** The client leaves the server. */
    public record LoggingOut() {
        public static final EventBus<LoggingOut> BUS = new EventBus<>();
    }
}
