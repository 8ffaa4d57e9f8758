// Stand-in for Minecraft's in-game GUI: only what the mod and the launcher call.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;

/** The open screen, the chat and the toasts. */
public final class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    public final Hud hud = new Hud();
    private final ToastManager toasts = new ToastManager();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens a screen (null closes it), sized to the window. */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
    }

    public ToastManager toastManager() {
        return toasts;
    }

    /** The HUD parts that hold state. */
    public static final class Hud {
        private final ChatComponent chat = new ChatComponent();

        public ChatComponent getChat() {
            return chat;
        }
    }
}
