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
import net.minecraft.world.item.ItemStack;

/**
 * A screen showing a menu: a centred panel of imageWidth by imageHeight, the menu's slots at
 * their positions in it, labels, the stack on the cursor and the hovered slot's tooltip.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** Colour of the title and inventory labels. */
    private static final int LABEL_COLOR = 0xFF404040;

    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX;
    protected int titleLabelY;
    protected int inventoryLabelX;
    protected int inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        // Defaults for a standard panel: title top left, inventory label just above the
        // player's 3x9 grid, which sits 84 px above the panel bottom.
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = imageHeight - 94;
    }

    /** Centres the panel. */
    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** Background, slot items, labels, the carried stack, then the tooltip. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        extractBackground(g, mouseX, mouseY, partialTick);
        for (Slot slot : menu.slots) {
            ItemStack stack = slot.getItem();
            g.item(stack, leftPos + slot.x, topPos + slot.y);
            g.itemDecorations(font, stack, leftPos + slot.x, topPos + slot.y);
        }
        // Labels are laid out relative to the panel's corner.
        g.pose().pushMatrix();
        g.pose().translate(leftPos, topPos);
        extractLabels(g, mouseX, mouseY);
        g.pose().popMatrix();
        ItemStack carried = menu.getCarried();
        if (!carried.isEmpty()) {
            // The carried stack hangs centred on the cursor.
            g.item(carried, mouseX - 8, mouseY - 8);
            g.itemDecorations(font, carried, mouseX - 8, mouseY - 8);
        }
        extractTooltip(g, mouseX, mouseY);
    }

    /** The panel behind the slots; the base draws nothing. */
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    }

    /** Labels, with (0, 0) at the panel's top-left corner: the title and the inventory label. */
    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        g.text(font, title, titleLabelX, titleLabelY, LABEL_COLOR, false);
        g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOR, false);
    }

    /** The hovered slot's item tooltip, unless a stack is on the cursor. */
    protected void extractTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        if (!menu.getCarried().isEmpty()) return;
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.hasItem()) {
            g.setTooltipForNextFrame(font, slot.getItem(), mouseX, mouseY);
        }
    }

    /** A click on a slot picks up or puts down (Shift: moves the stack across); true when on a slot. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        Slot slot = slotAt(event.x(), event.y());
        if (slot == null) return false;
        minecraft.gameMode.handleContainerInput(menu.containerId, slot.index, event.button(),
                event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP, minecraft.player);
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Closes the menu; the player's menu closing also clears the screen. */
    @Override
    public void onClose() {
        minecraft.player.closeContainer();
    }

    public T getMenu() {
        return menu;
    }

    /**
     * The slot under the point, or null. Each 16 px slot counts its 1 px frame too, so the
     * 18 px grid has no dead gaps between slots.
     */
    private Slot slotAt(double x, double y) {
        for (Slot slot : menu.slots) {
            int sx = leftPos + slot.x;
            int sy = topPos + slot.y;
            if (x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17) return slot;
        }
        return null;
    }
}
