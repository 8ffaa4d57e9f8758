// Stand-in for Minecraft's container screen: only what the mod and the launcher call.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

/** A centred panel drawing, in order, a menu's background, slots, labels, carried stack and tooltip. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected int imageWidth, imageHeight, leftPos, topPos;
    protected int titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
        extractBackground(g, mx, my, partialTick);
        for (Slot s : menu.slots) {
            g.item(s.getItem(), leftPos + s.x, topPos + s.y);
            g.itemDecorations(font, s.getItem(), leftPos + s.x, topPos + s.y);
        }
        g.pose().pushMatrix();
        g.pose().translate(leftPos, topPos);
        extractLabels(g, mx, my);
        g.pose().popMatrix();
        g.item(menu.getCarried(), mx - 8, my - 8);
        g.itemDecorations(font, menu.getCarried(), mx - 8, my - 8);
        extractTooltip(g, mx, my);
    }

    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partialTick) {}

    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        g.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
        g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
    }

    protected void extractTooltip(GuiGraphicsExtractor g, int mx, int my) {
        Slot s = slotAt(mx, my);
        if (menu.getCarried().isEmpty() && s != null) g.setTooltipForNextFrame(font, s.getItem(), mx, my);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Slot s = slotAt(event.x(), event.y());
        // A click on no slot does nothing in this stub, while Minecraft's container screen drops
        // the carried stack when the click lands outside the panel.
        if (s == null) return false;
        minecraft.gameMode.handleContainerInput(menu.containerId, s.index, event.button(),
                event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP, minecraft.player);
        return true;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void onClose() { minecraft.player.closeContainer(); }

    private Slot slotAt(double x, double y) {
        for (Slot s : menu.slots) {
            int sx = leftPos + s.x, sy = topPos + s.y;
            if (x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17) return s; // the 1 px frame counts
        }
        return null;
    }
}
