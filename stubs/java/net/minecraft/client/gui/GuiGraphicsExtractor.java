// Stand-in for Minecraft's GUI graphics: only what the mod and the launcher call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Records a GUI frame as text lines, and its boxes for a screenshot, positions mapped through the pose. */
public class GuiGraphicsExtractor {
    /** The opaque backdrop of a tooltip in a screenshot. */
    public static final int TOOLTIP_BACKDROP = 0x100010;

    private final int guiWidth;
    private final int guiHeight;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> ops = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final List<Consumer<Graphics2D>> shapes = new ArrayList<>();
    private final ArrayDeque<int[]> scissors = new ArrayDeque<>();
    private List<String> tooltip = List.of();
    private int tooltipX;
    private int tooltipY;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() { return guiWidth; }
    public int guiHeight() { return guiHeight; }
    public Matrix3x2fStack pose() { return pose; }

    /** Records {@code text X,Y #AARRGGBB "..."}; a transparent colour draws nothing. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0) return;
        int[] p = map(x, y);
        if (record("text " + p[0] + "," + p[1] + " " + hex(color) + " \"" + text + "\"", p)) texts.add(text);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int centreX, int y, int color) {
        text(font, text, centreX - font.width(text) / 2, y, color, true);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        paint(box("fill", x1, y1, x2, y2, " " + hex(color)), new Color(color, true), false);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        int[] r = box("gradient", x1, y1, x2, y2, " " + hex(colorTop) + " " + hex(colorBottom));
        if (r != null) {
            paint(r, new GradientPaint(r[0], r[1], new Color(colorTop, true), r[0], r[3], new Color(colorBottom, true)),
                    false);
        }
    }

    public void outline(int x, int y, int w, int h, int color) {
        paint(box("outline", x, y, x + w, y + h, " " + hex(color)), new Color(color, true), true);
    }

    /** Records {@code item id xN X,Y}; the screenshot shows a 16x16 square in a colour of the item's own. */
    public void item(ItemStack stack, int x, int y) {
        int[] p = map(x, y);
        if (!stack.isEmpty() && record("item " + stack.getItem() + " x" + stack.getCount() + " " + p[0] + "," + p[1], p)) {
            paint(rect(x, y, x + 16, y + 16), new Color(String.valueOf(stack.getItem()).hashCode()), false);
        }
    }

    public void fakeItem(ItemStack stack, int x, int y) { item(stack, x, y); }
    public void itemDecorations(Font font, ItemStack stack, int x, int y) { itemDecorations(font, stack, x, y, null); }

    /** Records {@code count X,Y "..."}: {@code countText}, or the count when not 1. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
        if (stack.isEmpty() || countText == null && stack.getCount() == 1) return;
        int[] p = map(x, y);
        record("count " + p[0] + "," + p[1] + " \"" + (countText != null ? countText : stack.getCount()) + "\"", p);
    }

    /** Records {@code sprite id X,Y WxH}; the screenshot shows a box in a colour of the sprite's own. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) {
        paint(box("sprite " + sprite, x, y, x + w, y + h, ""), new Color(sprite.toString().hashCode()), false);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int texW, int texH, int u, int v,
                           int x, int y, int w, int h) {
        blitSprite(pipeline, sprite, x, y, w, h);
    }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int w, int h, int color) {
        paint(box("sprite " + sprite.id(), x, y, x + w, y + h, " " + hex(color)), new Color(color, true), false);
    }

    /** Until disabled, keeps only draws anchored in this and any outer scissor. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] a = rect(x1, y1, x2, y2), o = scissors.isEmpty() ? a : scissors.peek();
        scissors.push(new int[]{Math.max(a[0], o[0]), Math.max(a[1], o[1]), Math.min(a[2], o[2]),
                Math.min(a[3], o[3])});
    }

    public void disableScissor() { scissors.poll(); }

    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        setComponentTooltipForNextFrame(font, stack.getTooltipLines(Item.TooltipContext.EMPTY,
                Minecraft.getInstance().player, TooltipFlag.NORMAL), x, y);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        setComponentTooltipForNextFrame(font, List.of(text), x, y);
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = lines.stream().map(Component::getString).toList();
        tooltipX = x;
        tooltipY = y;
    }

    /** One line per draw, in order, then {@code tooltip X,Y ["..", ".."]} if set. */
    public List<String> lines() {
        List<String> out = new ArrayList<>(ops);
        if (!tooltip.isEmpty()) out.add("tooltip " + tooltipX + "," + tooltipY + " [\"" + String.join("\", \"", tooltip) + "\"]");
        return out;
    }

    /** Paints the recorded boxes in GUI coordinates, the tooltip's backdrop last; text is left out. */
    public void paint(Graphics2D g) {
        shapes.forEach(shape -> shape.accept(g));
        if (tooltip.isEmpty()) return;
        int w = tooltip.stream().mapToInt(String::length).max().orElse(0) * Font.GLYPH_WIDTH;
        g.setColor(new Color(TOOLTIP_BACKDROP));
        g.fillRect(tooltipX + 9, tooltipY - 15, w + 6, tooltip.size() * 10 + 4);
    }

    public List<String> texts() { return List.copyOf(texts); }
    public List<String> tooltip() { return tooltip; }

    /** Records the box and returns its corners, or null when a scissor hides it. */
    private int[] box(String op, int x1, int y1, int x2, int y2, String tail) {
        int[] r = rect(x1, y1, x2, y2);
        return record(op + " " + r[0] + "," + r[1] + " " + (r[2] - r[0]) + "x" + (r[3] - r[1]) + tail, r) ? r : null;
    }

    /** Keeps the box for the screenshot, filled or outlined, cut to the scissor in force. */
    private void paint(int[] r, Paint paint, boolean outline) {
        int[] clip = scissors.peek();
        if (r == null) return;
        shapes.add(g -> {
            Graphics2D c = (Graphics2D) g.create();
            if (clip != null) c.clipRect(clip[0], clip[1], clip[2] - clip[0], clip[3] - clip[1]);
            c.setPaint(paint);
            if (outline) c.drawRect(r[0], r[1], r[2] - r[0] - 1, r[3] - r[1] - 1);
            else c.fillRect(r[0], r[1], r[2] - r[0], r[3] - r[1]);
            c.dispose();
        });
    }

    private boolean record(String line, int[] p) {
        int[] s = scissors.peek();
        return (s == null || p[0] >= s[0] && p[0] < s[2] && p[1] >= s[1] && p[1] < s[3]) && ops.add(line);
    }

    private int[] map(float x, float y) {
        Vector2f v = pose.transformPosition(x, y, new Vector2f());
        return new int[]{Math.round(v.x), Math.round(v.y)};
    }

    private int[] rect(int x1, int y1, int x2, int y2) {
        int[] a = map(x1, y1), b = map(x2, y2);
        return new int[]{Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])};
    }

    private static String hex(int argb) { return String.format("#%08X", argb); }
}
