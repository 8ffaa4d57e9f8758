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

/** The selected tab's name and first five rows of items in a 195x136 panel; no tabs, scrolling or taking. */
public class CreativeModeInventoryScreen extends Screen {
    /** Kept between openings; the mod sets it by reflection. */
    private static CreativeModeTab selectedTab;
    private int left;
    private int top;

    public CreativeModeInventoryScreen(Player player, FeatureFlagSet enabledFeatures, boolean operatorTab) {
        super(Component.empty());
    }

    @Override
    protected void init() {
        left = (width - 195) / 2;
        top = (height - 136) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
        g.fill(left, top, left + 195, top + 136, 0xFFC6C6C6);
        if (selectedTab == null) return;
        g.text(font, selectedTab.getDisplayName(), left + 8, top + 6, 0xFF404040, false);
        List<ItemStack> items = selectedTab.getDisplayItems();
        for (int i = 0; i < items.size() && i < 45; i++) {
            int x = left + 9 + i % 9 * 18, y = top + 18 + i / 9 * 18;
            ItemStack stack = items.get(i);
            g.item(stack, x, y);
            g.itemDecorations(font, stack, x, y);
            if (mx >= x - 1 && mx < x + 17 && my >= y - 1 && my < y + 17) g.setTooltipForNextFrame(font, stack, mx, my);
        }
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
