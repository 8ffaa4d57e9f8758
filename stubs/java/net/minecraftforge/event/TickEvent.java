// Stand-in for Forge's tick events: only what the mod and the launcher call.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Once-per-tick events. */
public final class TickEvent {
    private TickEvent() {
    }

    /** Server ticks. */
    public static final class ServerTickEvent {
        private ServerTickEvent() {
        }

        /** After the world has ticked. */
        public record Post(MinecraftServer server) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    /** Client ticks. */
    public static final class ClientTickEvent {
        private ClientTickEvent() {
        }

        /** At the end of the client tick. */
        public record Post() {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
