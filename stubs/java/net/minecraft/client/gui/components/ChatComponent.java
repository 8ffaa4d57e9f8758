// Stand-in for Minecraft's chat box: only what the mod and the launcher call.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Chat lines shown on screen. */
public final class ChatComponent {
    public final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
    }

    public void clearMessages(boolean clearSentHistory) {
        messages.clear();
    }
}
