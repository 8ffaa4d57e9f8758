// Stand-in for Minecraft's creative inventory: only what the mod and the launcher call.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * The creative inventory, showing only its selected tab: the tab's name and the first five
 * rows of its items. There are no tab buttons, no scrolling and no taking items.
 */
public class CreativeModeInventoryScreen extends Screen {
    private static final int IMAGE_WIDTH = 195;
    private static final int IMAGE_HEIGHT = 136;
    private static final int COLUMNS = 9;
    /** Rows that fit in the panel; the game scrolls to reach the rest. */
    private static final int ROWS = 5;

    /** Static so the last tab is kept between openings; the mod sets it by reflection. */
    private static CreativeModeTab selectedTab;

    private int leftPos;
    private int topPos;

    public CreativeModeInventoryScreen(Player player, FeatureFlagSet enabledFeatures, boolean operatorTab) {
        super(Component.empty());
    }

    /** Centres the panel. */
    @Override
    protected void init() {
        leftPos = (width - IMAGE_WIDTH) / 2;
        topPos = (height - IMAGE_HEIGHT) / 2;
    }

    /** Panel, tab name, the item grid, then the hovered item's tooltip. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        g.fill(leftPos, topPos, leftPos + IMAGE_WIDTH, topPos + IMAGE_HEIGHT, 0xFFC6C6C6);
        if (selectedTab == null) return;
        g.text(font, selectedTab.getDisplayName(), leftPos + 8, topPos + 6, 0xFF404040, false);
        List<ItemStack> items = selectedTab.getDisplayItems();
        ItemStack hovered = ItemStack.EMPTY;
        for (int i = 0; i < items.size() && i < COLUMNS * ROWS; i++) {
            int x = leftPos + 9 + (i % COLUMNS) * 18;
            int y = topPos + 18 + (i / COLUMNS) * 18;
            ItemStack stack = items.get(i);
            g.item(stack, x, y);
            g.itemDecorations(font, stack, x, y);
            // The 1 px frame around each 16 px slot counts as the slot, so the grid has no gaps.
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) {
                hovered = stack;
            }
        }
        if (!hovered.isEmpty()) {
            g.setTooltipForNextFrame(font, hovered, mouseX, mouseY);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
