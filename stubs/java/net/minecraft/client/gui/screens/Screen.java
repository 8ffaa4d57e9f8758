// Stand-in for Minecraft's screen: only what the mod and the launcher call.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A full-screen GUI. The client sizes it on opening and then draws it and feeds it input. */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called on opening (and on resizing): stores the client and size, then lays out. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    /** Lays the screen out for the current {@link #width} and {@link #height}. */
    protected void init() {
    }

    /** Draws one frame; the base screen draws nothing. */
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    }

    /** A mouse button press; true when the screen used it. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    /** A wheel turn; positive {@code scrollY} is away from the user. True when used. */
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return false;
    }

    /** Whether a single-player game pauses while this screen is open. */
    public boolean isPauseScreen() {
        return true;
    }

    /** Escape: closes the screen. */
    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    /** Called when another screen (or none) replaces this one. */
    public void removed() {
    }

    public Component getTitle() {
        return title;
    }
}
