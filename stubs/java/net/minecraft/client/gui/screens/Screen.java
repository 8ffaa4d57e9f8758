// Stand-in for Minecraft's screen: only what the mod and the launcher call.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A full-screen GUI; the client sizes it on opening, then draws it and feeds it input. */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Stores the client and size, then lays out. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {}

    /** True when the screen used the click. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    /** True when the screen used the scroll; positive {@code scrollY} is away from the user. */
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }

    public boolean isPauseScreen() { return true; }

    /** Escape: closes the screen. */
    public void onClose() { minecraft.gui.setScreen(null); }

    /** Called when another screen, or none, replaces this one. */
    public void removed() {}
}
