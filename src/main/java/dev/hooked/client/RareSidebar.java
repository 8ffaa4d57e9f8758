package dev.hooked.client;

import dev.hooked.HookedConfig;
import dev.hooked.loot.Rarity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Which fish you can pull up from here, ranked rarest first. Shown at the right edge of the
 * screen while the player has a hook out, and only when the server has sent sidebar lines.
 */
public final class RareSidebar {
    private static final int ROW = 18;
    private static final int PAD = 3;
    private static final int TITLE_H = 12;
    /** Height of the locked-count line under the rows. */
    private static final int FOOTER_H = 11;

    private RareSidebar() {}

    private record Row(ClientState.Entry entry, float percent, String text, boolean caught) {}

    public static void render(GuiGraphicsExtractor g, Minecraft mc) {
        if (mc.player == null || mc.player.fishing == null || ClientState.sidebar.isEmpty()) return;
        if (!HookedConfig.SHOW_SIDEBAR.get()) return;
        Font font = mc.font;

        // Keep only entries at or above the configured minimum rarity.
        Rarity min = HookedConfig.SIDEBAR_MIN_RARITY.get();
        List<Row> rows = new ArrayList<>();
        int locked = 0;
        for (ClientState.SidebarLine line : ClientState.sidebar) {
            ClientState.Entry e = ClientState.TABLE.get(line.id());
            if (e == null || !e.rarity().atLeast(min)) continue;
            // A zero percentage is counted as locked instead of getting its own row.
            if (line.percent() <= 0f) {
                locked++;
                continue;
            }
            rows.add(new Row(e, line.percent(), format(line.percent()), ClientState.caught(e.id())));
        }
        // When nothing passes the rarity filter, no empty panel is drawn.
        if (rows.isEmpty() && locked == 0) return;
        // Rarest first, then by highest chance.
        rows.sort(Comparator.comparing((Row r) -> r.entry().rarity()).reversed()
                .thenComparing(r -> -r.percent()));

        var title = Component.translatable("hooked.sidebar.title");
        var footer = locked > 0 ? Component.translatable("hooked.sidebar.locked", locked) : null;

        int textW = font.width(title);
        if (footer != null) textW = Math.max(textW, font.width(footer));
        // The 20 px is the icon column. Rows put text at x 23, which is PAD plus 20, and that
        // leaves PAD to the right of the text as well.
        for (Row r : rows) textW = Math.max(textW, 20 + font.width(r.text()));
        int w = textW + PAD * 2;
        // Three rows with a footer give 12 + 54 + 3 + 11 = 80.
        int h = TITLE_H + rows.size() * ROW + PAD + (footer != null ? FOOTER_H : 0);

        // Shrink the panel on short screens instead of clipping it.
        float scale = Math.min(1f, (g.guiHeight() - 20f) / h);
        // Position uses the scaled size, so the drawn right edge sits HUD_MARGIN from the screen
        // edge and the panel stays vertically centered.
        int x = g.guiWidth() - Math.round(w * scale) - HUD_MARGIN;
        int y = (g.guiHeight() - Math.round(h * scale)) / 2;

        // Laid out at native resolution, drawn scaled.
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale(scale, scale);

        g.fill(0, 0, w, TITLE_H, 0x66000000);
        g.fill(0, TITLE_H, w, h, 0x50000000);
        g.centeredText(font, title, w / 2, 2, 0xFFFFFFFF);

        int ry = TITLE_H + 1;
        for (Row r : rows) {
            // Caught fish show their real icon; uncaught ones a framed silhouette.
            if (r.caught()) {
                g.fakeItem(r.entry().icon(), PAD, ry);
            } else {
                g.fill(PAD, ry, PAD + 16, ry + 16, 0x40FFFFFF);
                Silhouettes.mystery(g, font, r.entry().icon(), PAD, ry);
            }
            RarityText.draw(g, font, r.text(), 23, ry + 4, r.entry().rarity(), false);
            ry += ROW;
        }
        if (footer != null) g.text(font, footer, PAD, ry + 1, 0xFFAAAAAA, true);
        g.pose().popMatrix();
    }

    /** Room kept from the right screen edge. */
    private static final int HUD_MARGIN = 3;

    /** Formats a chance as a percentage, with more decimals for smaller values. */
    public static String format(float percent) {
        // Locale.ROOT keeps a dot as the decimal mark everywhere. For example, 0.005 gives
        // "<0.01%", 0.05 gives "0.05%", 2.34 gives "2.3%" and 12.6 gives "13%".
        if (percent <= 0f) return "0%";
        if (percent < 0.01f) return "<0.01%";
        if (percent < 0.1f) return String.format(Locale.ROOT, "%.2f%%", percent);
        if (percent < 10f) return String.format(Locale.ROOT, "%.1f%%", percent);
        return String.format(Locale.ROOT, "%.0f%%", percent);
    }
}
