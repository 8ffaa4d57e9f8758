/*
 * Shows every entry of the client catch table in a scrollable panel, one section per rarity, with
 * caught entries drawn as their icon and the rest as mysteries. init sizes the panel and clamps
 * the scroll offset using the same section arithmetic that extractRenderState later walks, so the
 * two must change together. Each frame re-reads ClientState.TABLE and ClientState.JOURNAL, so
 * icons and counts follow new packets without reopening. The static panel method draws the
 * bevelled background that FishermanTableScreen also uses.
 */
package dev.hooked.client;

import dev.hooked.loot.Rarity;
import dev.hooked.util.TextColors;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/** The fish journal: every catchable, grouped by rarity; uncaught ones are shown as mysteries. */
public class FishJournalScreen extends Screen {
    private static final Identifier SLOT = Identifier.withDefaultNamespace("container/slot");
    private static final int COLS = 9;
    private static final int W = 176;
    private static final int HEADER = 22;
    private static final int SECTION_TITLE = 11;

    private int left;
    private int top;
    private int panelH;
    private int contentHeight;
    private int viewHeight;
    private double scroll;

    /** Center of each entry's slot as drawn last frame. */
    static final Map<String, int[]> LAST_SLOTS = new HashMap<>();

    public FishJournalScreen() {
        super(Component.translatable("hooked.journal.title"));
    }

    /**
     * Rebuilt on every call: the EnumMap iterates rarities in enum declaration order and holds
     * only rarities with at least one entry, while each list keeps the insertion order of
     * ClientState.TABLE.
     */
    private Map<Rarity, List<ClientState.Entry>> sections() {
        Map<Rarity, List<ClientState.Entry>> map = new EnumMap<>(Rarity.class);
        for (ClientState.Entry entry : ClientState.TABLE.values()) {
            map.computeIfAbsent(entry.rarity(), r -> new ArrayList<>()).add(entry);
        }
        return map;
    }

    @Override
    protected void init() {
        // Runs on open and on every resize, so height is recomputed from zero. Each section takes
        // its title line, ceil(n / 9) slot rows of 18 px and a 4 px gap; 10 entries give 11 + 2*18
        // + 4 = 51.
        contentHeight = 0;
        for (List<ClientState.Entry> entries : sections().values()) {
            contentHeight += SECTION_TITLE + ((entries.size() + COLS - 1) / COLS) * 18 + 4;
        }
        // The body must fit the screen minus 40 px of margin and the header; shorter content
        // shrinks the panel instead of leaving empty space.
        int availableBody = height - 40 - HEADER;
        viewHeight = Math.min(contentHeight, availableBody);
        panelH = HEADER + viewHeight + 8;
        this.left = (width - W) / 2;
        this.top = (height - panelH) / 2;
        // Keeps an offset from the previous size valid; if everything now fits, the range
        // collapses to 0.
        scroll = Mth.clamp(scroll, 0, Math.max(0, contentHeight - viewHeight));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        super.extractRenderState(g, mouseX, mouseY, a);
        panel(g, left, top, W, panelH);

        int caught = 0;
        for (String id : ClientState.TABLE.keySet()) {
            if (ClientState.caught(id)) {
                caught++;
            }
        }
        g.text(font, title, left + 8, top + 7, 0xFF404040, false);
        Component count = Component.translatable("hooked.journal.count", caught, ClientState.TABLE.size());
        g.text(font, count, left + W - 8 - font.width(count), top + 7, 0xFF404040, false);

        int viewTop = top + HEADER;
        // Clips the sections to the body so rows scrolled past either edge are hidden;
        // disableScissor must run before the scrollbar and tooltip are drawn.
        g.enableScissor(left + 4, viewTop, left + W - 4, viewTop + viewHeight);

        int y = viewTop - (int) scroll;
        ClientState.Entry hovered = null;
        for (var section : sections().entrySet()) {
            Rarity rarity = section.getKey();
            Component label = Component.translatable(rarity.translationKey());
            RarityText.draw(g, font, label.getString(), left + 8, y + 1, rarity, false);
            y += SECTION_TITLE;

            List<ClientState.Entry> entries = section.getValue();
            for (int i = 0; i < entries.size(); i++) {
                int sx = left + 7 + (i % COLS) * 18;
                int sy = y + (i / COLS) * 18;
                g.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, sx, sy, 18, 18);
                ClientState.Entry entry = entries.get(i);
                LAST_SLOTS.put(entry.id(), new int[]{sx + 9, sy + 9});
                if (ClientState.caught(entry.id())) {
                    g.fakeItem(entry.icon(), sx + 1, sy + 1);
                } else {
                    Silhouettes.mystery(g, font, entry.icon(), sx + 1, sy + 1);
                }
                // Clipped slots can still lie under the cursor, so a hover also needs the pointer
                // inside the visible body.
                boolean inView = mouseY >= viewTop && mouseY < viewTop + viewHeight;
                if (inView && mouseX >= sx && mouseX < sx + 18 && mouseY >= sy && mouseY < sy + 18) {
                    g.fill(sx + 1, sy + 1, sx + 17, sy + 17, 0x80FFFFFF);
                    hovered = entry;
                }
            }
            y += ((entries.size() + COLS - 1) / COLS) * 18 + 4;
        }

        g.disableScissor();

        // Only when content overflows, which also keeps both divisions below off zero. The thumb
        // is the visible share of the track, at least 12 px: a 100 px view over 200 px of content
        // gives 50 px, moved across the other 50 px as scroll goes from 0 to 100.
        if (contentHeight > viewHeight) {
            // Scrollbar thumb
            int barH = Math.max(12, viewHeight * viewHeight / contentHeight);
            int barY = viewTop + (int) ((viewHeight - barH) * scroll / (contentHeight - viewHeight));
            g.fill(left + W - 5, barY, left + W - 3, barY + barH, 0xFF8B8B8B);
        }

        if (hovered != null) {
            g.setComponentTooltipForNextFrame(font, tooltip(hovered), mouseX, mouseY);
        }
    }

    /**
     * Uncaught entries hide their name behind "???" but still show rarity; a non-empty bite hint
     * is added in both cases.
     */
    private static List<Component> tooltip(ClientState.Entry entry) {
        List<Component> lines = new ArrayList<>();
        int count = ClientState.JOURNAL.getOrDefault(entry.id(), 0);
        Component rarity = TextColors.rarity(Component.translatable(entry.rarity().translationKey()), entry.rarity());
        if (count > 0) {
            lines.add(TextColors.rarity(entry.name(), entry.rarity()));
            lines.add(rarity);
            lines.add(Component.translatable("hooked.journal.caught", count).withStyle(ChatFormatting.GRAY));
        } else {
            lines.add(Component.literal("???").withStyle(ChatFormatting.GRAY));
            lines.add(rarity);
            lines.add(Component.translatable("hooked.journal.not_caught").withStyle(ChatFormatting.DARK_GRAY));
        }
        if (!entry.hint().isEmpty()) {
            lines.add(Component.translatable("hooked.journal.bites", entry.hint())
                    .withStyle(ChatFormatting.AQUA));
        }
        return lines;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One wheel notch moves one 18 px slot row, within the same range init uses.
        scroll = Mth.clamp(scroll - scrollY * 18, 0, Math.max(0, contentHeight - viewHeight));
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Two overlapping black fills give an outline with cut corners; then come a light grey body, a
     * white top-left highlight, a dark grey bottom-right shadow and an inner grey fill that trims
     * both.
     */
    static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        g.fill(x + 1, y, x + w - 1, y + h, 0xFF000000);
        g.fill(x, y + 1, x + w, y + h - 1, 0xFF000000);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFC6C6C6);
        g.fill(x + 1, y + 1, x + w - 2, y + 3, 0xFFFFFFFF);
        g.fill(x + 1, y + 1, x + 3, y + h - 2, 0xFFFFFFFF);
        g.fill(x + 2, y + h - 3, x + w - 1, y + h - 1, 0xFF555555);
        g.fill(x + w - 3, y + 2, x + w - 1, y + h - 1, 0xFF555555);
        g.fill(x + 3, y + 3, x + w - 3, y + h - 3, 0xFFC6C6C6);
    }
}
