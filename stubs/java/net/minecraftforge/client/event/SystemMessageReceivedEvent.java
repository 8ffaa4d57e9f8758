// Stand-in for Forge's system message event: only what the mod and the launcher call.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** The client got a system message. */
public record SystemMessageReceivedEvent(Component message, boolean overlay) {
    public static final EventBus<SystemMessageReceivedEvent> BUS = new EventBus<>();

    public Component getMessage() {
        return message;
    }
}
