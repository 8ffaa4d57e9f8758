// Stand-in for Forge's payload event: only what the mod and the launcher call.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

/** A received message. */
public final class CustomPayloadEvent {
    private CustomPayloadEvent() {
    }

    /** Who sent it: the player for messages to the server, null on the client. */
    public record Context(ServerPlayer sender) {
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
