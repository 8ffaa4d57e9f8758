// Stand-in for Minecraft's GUI graphics: only what the mod and the launcher call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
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

/** Records a GUI frame as text lines, positions mapped through the pose. */
public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final int guiHeight;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> ops = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final ArrayDeque<int[]> scissors = new ArrayDeque<>();
    private List<String> tooltip = List.of();
    private String tooltipAt;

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

    public void fill(int x1, int y1, int x2, int y2, int color) { box("fill", x1, y1, x2, y2, " " + hex(color)); }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        box("gradient", x1, y1, x2, y2, " " + hex(colorTop) + " " + hex(colorBottom));
    }

    public void outline(int x, int y, int w, int h, int color) { box("outline", x, y, x + w, y + h, " " + hex(color)); }

    /** Records {@code item id xN X,Y}. */
    public void item(ItemStack stack, int x, int y) {
        int[] p = map(x, y);
        if (!stack.isEmpty()) record("item " + stack.getItem() + " x" + stack.getCount() + " " + p[0] + "," + p[1], p);
    }

    public void fakeItem(ItemStack stack, int x, int y) { item(stack, x, y); }
    public void itemDecorations(Font font, ItemStack stack, int x, int y) { itemDecorations(font, stack, x, y, null); }

    /** Records {@code count X,Y "..."}: {@code countText}, or the count when not 1. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y, String countText) {
        if (stack.isEmpty() || countText == null && stack.getCount() == 1) return;
        int[] p = map(x, y);
        record("count " + p[0] + "," + p[1] + " \"" + (countText != null ? countText : stack.getCount()) + "\"", p);
    }

    /** Records {@code sprite id X,Y WxH}. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) {
        box("sprite " + sprite, x, y, x + w, y + h, "");
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int texW, int texH, int u, int v,
                           int x, int y, int w, int h) {
        blitSprite(pipeline, sprite, x, y, w, h);
    }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int w, int h, int color) {
        box("sprite " + sprite.id(), x, y, x + w, y + h, " " + hex(color));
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
        tooltipAt = x + "," + y;
    }

    /** One line per draw, in order, then {@code tooltip X,Y ["..", ".."]} if set. */
    public List<String> lines() {
        List<String> out = new ArrayList<>(ops);
        if (!tooltip.isEmpty()) out.add("tooltip " + tooltipAt + " [\"" + String.join("\", \"", tooltip) + "\"]");
        return out;
    }

    public List<String> texts() { return List.copyOf(texts); }
    public List<String> tooltip() { return tooltip; }

    private void box(String op, int x1, int y1, int x2, int y2, String tail) {
        int[] r = rect(x1, y1, x2, y2);
        record(op + " " + r[0] + "," + r[1] + " " + (r[2] - r[0]) + "x" + (r[3] - r[1]) + tail, r);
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
