// Stand-in for Minecraft's GUI graphics: only what the mod and the launcher call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Collects one frame of GUI drawing. Nothing is rasterised: each draw becomes one printable
 * line, its position mapped through the pose to screen coordinates, so a console launcher can
 * print the frame and tests can read it.
 */
public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final int guiHeight;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> ops = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    /** Active scissor rectangles in screen coordinates, innermost first: {x1, y1, x2, y2}. */
    private final Deque<int[]> scissors = new ArrayDeque<>();
    /** The tooltip asked for this frame; only the last request counts, as in the game. */
    private List<String> tooltip = List.of();
    private int tooltipX;
    private int tooltipY;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /** GUI-scaled screen width. */
    public int guiWidth() {
        return guiWidth;
    }

    /** GUI-scaled screen height. */
    public int guiHeight() {
        return guiHeight;
    }

    /** The 2D transform applied to every position drawn. */
    public Matrix3x2fStack pose() {
        return pose;
    }

    // ------------------------------------------------------------------
    // Text
    // ------------------------------------------------------------------

    /** Draws a string; "§" codes in it are kept as written. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // A fully transparent colour draws nothing in the game, so nothing is recorded either.
        if (text == null || (color >>> 24) == 0) return;
        int[] p = map(x, y);
        if (record("text " + p[0] + "," + p[1] + " " + hex(color) + " " + quote(text), p)) {
            texts.add(text);
        }
    }

    /** Draws a component as its plain string; its siblings' own colours are not kept. */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        if (text != null) text(font, text.getString(), x, y, color, shadow);
    }

    /** Draws a component with shadow, its middle at {@code centreX}. */
    public void centeredText(Font font, Component text, int centreX, int y, int color) {
        text(font, text, centreX - font.width(text) / 2, y, color, true);
    }

    // ------------------------------------------------------------------
    // Shapes
    // ------------------------------------------------------------------

    /** Fills the rectangle between the two corners, in either order. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        int[] r = rect(x1, y1, x2, y2);
        record("fill " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3] + " " + hex(color), r);
    }

    /** Fills the rectangle with a vertical gradient from the top colour to the bottom one. */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        int[] r = rect(x1, y1, x2, y2);
        record("gradient " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3] + " "
                + hex(colorTop) + " " + hex(colorBottom), r);
    }

    /** A one-pixel frame just inside the rectangle at (x, y) of size w by h. */
    public void outline(int x, int y, int w, int h, int color) {
        int[] r = rect(x, y, x + w, y + h);
        record("outline " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3] + " " + hex(color), r);
    }

    // ------------------------------------------------------------------
    // Items
    // ------------------------------------------------------------------

    /** Draws a 16x16 item icon; empty stacks draw nothing. */
    public void item(ItemStack stack, int x, int y) {
        if (stack == null || stack.isEmpty()) return;
        int[] p = map(x, y);
        record("item " + stack.getItem() + " x" + stack.getCount() + " " + p[0] + "," + p[1], p);
    }

    /** Draws an item icon not held by anyone; recorded the same way as {@link #item}. */
    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    /** The stack's count (when not 1) and durability (when worn) over its icon. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        itemDecorations(font, stack, x, y, null);
    }

    /**
     * The count text over the icon: {@code countText} when given, else the count when it is not 1.
     * "§" codes in the text are kept. A worn item also gets its durability.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
        if (stack == null || stack.isEmpty()) return;
        int[] p = map(x, y);
        if (stack.getCount() != 1 || countText != null) {
            String shown = countText != null ? countText : String.valueOf(stack.getCount());
            record("count " + p[0] + "," + p[1] + " " + quote(shown), p);
        }
        if (stack.isDamageableItem() && stack.getDamageValue() > 0) {
            int left = stack.getMaxDamage() - stack.getDamageValue();
            record("durability " + p[0] + "," + p[1] + " " + left + "/" + stack.getMaxDamage(), p);
        }
    }

    // ------------------------------------------------------------------
    // Sprites
    // ------------------------------------------------------------------

    /** Draws a GUI sprite stretched to w by h. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) {
        int[] r = rect(x, y, x + w, y + h);
        record("sprite " + sprite + " " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3], r);
    }

    /**
     * Draws the w by h part at (u, v) of a sprite that is texW by texH; recorded like the whole
     * sprite, with the size actually drawn.
     */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int texW, int texH, int u, int v,
                           int x, int y, int w, int h) {
        blitSprite(pipeline, sprite, x, y, w, h);
    }

    /** Draws an atlas sprite tinted by {@code color}. */
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int w, int h,
                           int color) {
        int[] r = rect(x, y, x + w, y + h);
        record("sprite " + sprite.id() + " " + r[0] + "," + r[1] + " " + r[2] + "x" + r[3] + " " + hex(color), r);
    }

    // ------------------------------------------------------------------
    // Scissor
    // ------------------------------------------------------------------

    /** From now on only draws anchored inside this rectangle (and any outer one) are kept. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] r = rect(x1, y1, x2, y2);
        int[] area = {r[0], r[1], r[0] + r[2], r[1] + r[3]};
        int[] outer = scissors.peek();
        if (outer != null) {
            // A nested scissor can only shrink the visible area.
            area = new int[]{Math.max(area[0], outer[0]), Math.max(area[1], outer[1]),
                    Math.min(area[2], outer[2]), Math.min(area[3], outer[3])};
        }
        scissors.push(area);
    }

    /** Ends the innermost scissor. */
    public void disableScissor() {
        scissors.poll();
    }

    // ------------------------------------------------------------------
    // Tooltips
    // ------------------------------------------------------------------

    /** The stack's full tooltip at the mouse; an empty stack has none. */
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        if (stack == null || stack.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY,
                mc == null ? null : mc.player, TooltipFlag.NORMAL);
        setComponentTooltipForNextFrame(font, lines, x, y);
    }

    /** A one-line tooltip at the mouse. */
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        setComponentTooltipForNextFrame(font, List.of(text), x, y);
    }

    /** A tooltip of these lines at the mouse; it replaces any tooltip set earlier this frame. */
    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        List<String> strings = new ArrayList<>(lines.size());
        for (Component line : lines) strings.add(line.getString());
        tooltip = List.copyOf(strings);
        // Tooltips are drawn over everything in screen space, so neither pose nor scissor applies.
        tooltipX = x;
        tooltipY = y;
    }

    // ------------------------------------------------------------------
    // Readback
    // ------------------------------------------------------------------

    /** One printable line per draw, in order; the tooltip, if any, comes last. */
    public List<String> lines() {
        List<String> out = new ArrayList<>(ops);
        if (!tooltip.isEmpty()) {
            StringBuilder b = new StringBuilder("tooltip " + tooltipX + "," + tooltipY + " [");
            for (int i = 0; i < tooltip.size(); i++) {
                if (i > 0) b.append(", ");
                b.append(quote(tooltip.get(i)));
            }
            out.add(b.append(']').toString());
        }
        return out;
    }

    /** The strings of the text draws, in order. */
    public List<String> texts() {
        return List.copyOf(texts);
    }

    /** The tooltip's lines, or an empty list when none was set. */
    public List<String> tooltip() {
        return tooltip;
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    /** Keeps the op unless its anchor lies outside the active scissor; true when kept. */
    private boolean record(String line, int[] anchor) {
        int[] s = scissors.peek();
        if (s != null && (anchor[0] < s[0] || anchor[0] >= s[2] || anchor[1] < s[1] || anchor[1] >= s[3])) {
            return false;
        }
        ops.add(line);
        return true;
    }

    /** A point through the pose, rounded to whole screen pixels. */
    private int[] map(float x, float y) {
        Vector2f v = pose.transformPosition(x, y, new Vector2f());
        return new int[]{Math.round(v.x), Math.round(v.y)};
    }

    /** Two corners through the pose as {x, y, width, height}, whatever order they came in. */
    private int[] rect(int x1, int y1, int x2, int y2) {
        int[] a = map(x1, y1);
        int[] b = map(x2, y2);
        int x = Math.min(a[0], b[0]);
        int y = Math.min(a[1], b[1]);
        return new int[]{x, y, Math.max(a[0], b[0]) - x, Math.max(a[1], b[1]) - y};
    }

    private static String hex(int argb) {
        return String.format("#%08X", argb);
    }

    private static String quote(String s) {
        return "\"" + s + "\"";
    }
}
