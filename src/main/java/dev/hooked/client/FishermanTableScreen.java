/*
 * Draws the fisherman table menu: a scrollable list of table recipes on the left half, and the rod
 * slot, three part slots and the player inventory on the right. Every frame it asks TableRecipes
 * whether the local player can afford each recipe, which picks the button sprite, colours the cost
 * counts and decides whether a click is sent. Drawing, tooltips and clicks all derive rows from
 * the same scroll offset, LIST_X/LIST_Y origin and 21 px row pitch, so changing one means changing
 * all three. A click on an affordable row becomes a menu button id sent to the server.
 */
package dev.hooked.client;

import dev.hooked.block.FishermanTableMenu;
import dev.hooked.block.TableRecipes;
import dev.hooked.registry.HookedItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Vanilla-styled fisherman table: recipe list on the left, rod, its parts and the inventory on the right. */
public class FishermanTableScreen extends AbstractContainerScreen<FishermanTableMenu> {
    private static final Identifier SLOT = Identifier.withDefaultNamespace("container/slot");
    private static final Identifier BUTTON = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier BUTTON_HOVER = Identifier.withDefaultNamespace("widget/button_highlighted");
    private static final Identifier BUTTON_OFF = Identifier.withDefaultNamespace("widget/button_disabled");

    private static final int LIST_X = 7;
    private static final int LIST_Y = 18;
    private static final int ROW_W = 150;
    private static final int ROW_H = 21;
    private static final int ROWS = 8;

    private static final String[] PART_KEYS = {"hooked.part.line", "hooked.part.hook", "hooked.part.reel"};

    private int scroll;
    /**
     * Created on the first background draw and reused afterwards: the line, hook and reel icons
     * shown in empty part slots, in PART_KEYS order.
     */
    private ItemStack[] ghosts;

    public FishermanTableScreen(FishermanTableMenu menu, Inventory inventory, Component title) {
        // The image spans both halves, 352 px wide, so leftPos and topPos centre the whole table.
        super(menu, inventory, title, 352, 194);
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = FishermanTableMenu.INV_X;
        this.inventoryLabelY = 99;
    }

    private List<TableRecipes.Recipe> recipes() {
        return TableRecipes.all();
    }

    /**
     * Scroll is a row index into the recipe list; with 11 recipes and 8 visible rows it runs from
     * 0 to 3.
     */
    private int maxScroll() {
        return Math.max(0, recipes().size() - ROWS);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        super.extractBackground(g, mouseX, mouseY, a);
        int x0 = leftPos;
        int y0 = topPos;
        FishJournalScreen.panel(g, x0, y0, imageWidth, imageHeight);
        // Divider groove between the two halves
        g.fill(x0 + 166, y0 + 4, x0 + 167, y0 + imageHeight - 4, 0xFF8B8B8B);
        g.fill(x0 + 167, y0 + 4, x0 + 168, y0 + imageHeight - 4, 0xFFFFFFFF);

        // Fishing rod
        frame(g, x0 + FishermanTableMenu.ROD_X, y0 + FishermanTableMenu.ROD_Y);
        if (ghosts == null) {
            ghosts = new ItemStack[]{
                    new ItemStack(HookedItems.SILK_LINE.get()),
                    new ItemStack(HookedItems.BARBED_HOOK.get()),
                    new ItemStack(HookedItems.FAST_REEL.get())};
        }
        // Part slots sit at menu slot indices 1 to 3, in the same order as ghosts and PART_KEYS.
        for (int i = 0; i < 3; i++) {
            int sx = x0 + FishermanTableMenu.PART_X[i];
            int sy = y0 + FishermanTableMenu.PART_Y;
            frame(g, sx, sy);
            // Empty slots show a faint "here goes this" ghost
            if (menu.slots.get(1 + i).getItem().isEmpty()) {
                g.fakeItem(ghosts[i], sx, sy);
                // The translucent grey wash over the ghost item marks it as a placeholder rather
                // than a real stack.
                g.fill(sx, sy, sx + 16, sy + 16, 0xA88B8B8B);
            }
        }
        if (menu.rod().isEmpty()) {
            g.fakeItem(new ItemStack(Items.FISHING_ROD), x0 + FishermanTableMenu.ROD_X, y0 + FishermanTableMenu.ROD_Y);
            g.fill(x0 + FishermanTableMenu.ROD_X, y0 + FishermanTableMenu.ROD_Y,
                    x0 + FishermanTableMenu.ROD_X + 16, y0 + FishermanTableMenu.ROD_Y + 16, 0xA88B8B8B);
        }

        // Player inventory + hotbar
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                frame(g, x0 + FishermanTableMenu.INV_X + col * 18, y0 + FishermanTableMenu.INV_Y + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 58 px down: three 18 px rows plus a 4 px gap.
            frame(g, x0 + FishermanTableMenu.INV_X + col * 18, y0 + FishermanTableMenu.INV_Y + 58);
        }

        // Recipe list
        List<TableRecipes.Recipe> recipes = recipes();
        // Rows start at the scroll index and stop after eight or at the end of the list, whichever
        // comes first.
        for (int i = 0; i < ROWS && scroll + i < recipes.size(); i++) {
            TableRecipes.Recipe r = recipes.get(scroll + i);
            int rx = x0 + LIST_X;
            int ry = y0 + LIST_Y + i * ROW_H;
            boolean can = TableRecipes.canCraft(minecraft.player, r);
            // The hit box is 20 px tall like the button sprite; the 1 px gap between rows belongs
            // to no row, here and in the tooltip and click tests.
            boolean hover = mouseX >= rx && mouseX < rx + ROW_W && mouseY >= ry && mouseY < ry + ROW_H - 1;
            g.blitSprite(RenderPipelines.GUI_TEXTURED,
                    !can ? BUTTON_OFF : (hover ? BUTTON_HOVER : BUTTON), rx, ry, ROW_W, 20);

            g.fakeItem(r.result(), rx + 3, ry + 2);
            g.itemDecorations(font, r.result(), rx + 3, ry + 2);
            g.text(font, "\u2190", rx + 22, ry + 6, can ? 0xFFFFFFFF : 0xFFA0A0A0, true);

            int cx = rx + 32;
            for (TableRecipes.Cost c : r.costs()) {
                ItemStack icon = new ItemStack(c.icon());
                // Creative players count as having every ingredient, so their counts never turn
                // red.
                boolean enough = minecraft.player.getAbilities().instabuild
                        || TableRecipes.count(minecraft.player, c) >= c.count();
                g.fakeItem(icon, cx, ry + 2);
                // Stack count in vanilla style, red when short, hidden at 1
                String countText = enough && c.count() == 1 ? null
                        : (enough ? "" : ChatFormatting.RED.toString()) + c.count();
                g.itemDecorations(font, icon, cx, ry + 2, countText);
                cx += 18;
            }
        }

        // Scrollbar
        if (maxScroll() > 0) {
            int trackY = y0 + LIST_Y;
            int trackH = ROWS * ROW_H - 1;
            // The thumb is the visible share of the 167 px track, at least 12 px; 16 recipes give
            // 167*8/16 = 83 px, stepped in whole pixels across the other 84 px as scroll goes from
            // 0 to 8.
            int barH = Math.max(12, trackH * ROWS / recipes.size());
            int barY = trackY + (trackH - barH) * scroll / maxScroll();
            g.fill(x0 + LIST_X + ROW_W + 2, trackY, x0 + LIST_X + ROW_W + 6, trackY + trackH, 0xFF555555);
            g.fill(x0 + LIST_X + ROW_W + 2, barY, x0 + LIST_X + ROW_W + 6, barY + barH, 0xFFC6C6C6);
        }
    }

    private static void frame(GuiGraphicsExtractor g, int slotX, int slotY) {
        // Slot sprites are 18 px and surround the 16 px item area, so they start one pixel up and
        // left of the item position.
        g.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, slotX - 1, slotY - 1, 18, 18);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor g, int xm, int ym) {
        super.extractLabels(g, xm, ym);
        // Label coordinates are relative to the image's top-left corner, so x 172 lies just right
        // of the divider.
        g.text(font, Component.translatable("hooked.table.upgrades"), 172, 6, 0xFF404040, false);
        for (int i = 0; i < 3; i++) {
            Component label = Component.translatable(PART_KEYS[i]);
            // Centered under their slot
            g.text(font, label, FishermanTableMenu.PART_X[i] + 8 - font.width(label) / 2, 84, 0xFF404040, false);
        }
        if (menu.rod().isEmpty()) {
            Component hint = Component.translatable("hooked.table.place_rod");
            // Centered under the rod slot
            g.text(font, hint, FishermanTableMenu.ROD_X + 8 - font.width(hint) / 2, 46, 0xFF707070, false);
        }
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        super.extractTooltip(g, mouseX, mouseY);
        List<TableRecipes.Recipe> recipes = recipes();
        for (int i = 0; i < ROWS && scroll + i < recipes.size(); i++) {
            TableRecipes.Recipe r = recipes.get(scroll + i);
            int rx = leftPos + LIST_X;
            int ry = topPos + LIST_Y + i * ROW_H;
            if (mouseY < ry || mouseY >= ry + ROW_H - 1) {
                continue;
            }
            // Result slot: full vanilla item tooltip
            if (mouseX >= rx + 3 && mouseX < rx + 19) {
                g.setTooltipForNextFrame(font, r.result(), mouseX, mouseY);
            }
            // Ingredient slots
            int cx = rx + 32;
            for (TableRecipes.Cost c : r.costs()) {
                if (mouseX >= cx && mouseX < cx + 16) {
                    // A tag-backed cost shows a generic any-fish line, since its icon is only one
                    // of the items it accepts.
                    if (c.tag() != null) {
                        g.setTooltipForNextFrame(font, Component.translatable("hooked.table.any_fish"), mouseX, mouseY);
                    } else {
                        g.setTooltipForNextFrame(font, new ItemStack(c.icon()), mouseX, mouseY);
                    }
                }
                cx += 18;
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        List<TableRecipes.Recipe> recipes = recipes();
        for (int i = 0; i < ROWS && scroll + i < recipes.size(); i++) {
            int rx = leftPos + LIST_X;
            int ry = topPos + LIST_Y + i * ROW_H;
            if (event.x() >= rx && event.x() < rx + ROW_W && event.y() >= ry && event.y() < ry + ROW_H - 1) {
                int index = scroll + i;
                // Unaffordable rows send nothing but still return true, so the click never falls
                // through to the slots.
                if (TableRecipes.canCraft(minecraft.player, recipes.get(index))) {
                    // Shift-click sends the button id offset by BULK
                    int id = index + (event.hasShiftDown() ? FishermanTableMenu.BULK : 0);
                    minecraft.getSoundManager().play(SimpleSoundInstance.forUI(
                            SoundEvents.UI_BUTTON_CLICK, 1.0f));
                    // Only the id travels; it encodes a position in TableRecipes.all(), so both
                    // sides must list recipes in the same order for it to name the same recipe.
                    minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
                }
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Only the recipe half, left of the divider at x 166, scrolls the list; elsewhere the
        // wheel goes to the parent screen.
        if (x < leftPos + 166 && maxScroll() > 0) {
            // Moves exactly one row per notch, whatever the size of the wheel delta.
            scroll = Mth.clamp(scroll - (int) Math.signum(scrollY), 0, maxScroll());
            return true;
        }
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }
}
