package dev.hooked.client;

import dev.hooked.fishing.ReelMinigame;
import dev.hooked.fishing.ReelParams;
import dev.hooked.loot.Rarity;
import dev.hooked.net.CatchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Pure client-side containers fed by network packets. */
public final class ClientState {
    private ClientState() {}

    /**
     * Client-side view of one catchable: everything static about it, the
     * icon pre-resolved so screens never touch the registries, and the hint
     * text kept raw.
     */
    public record Entry(String id, ItemStack icon, Component name, Rarity rarity, String hint) {}

    /** One sidebar line as last seen by this client: catchable id and percentage. */
    public record SidebarLine(String id, float percent) {}

    /** The whole catch table this client has been shown. */
    public static final Map<String, Entry> TABLE = new LinkedHashMap<>();

    /** How often this player has caught each catchable (the fish journal). */
    public static final Map<String, Integer> JOURNAL = new HashMap<>();

    /**
     * An id missing from the journal counts as zero catches, so it reads as not caught.
     */
    public static boolean caught(String id) {
        return JOURNAL.getOrDefault(id, 0) > 0;
    }

    /** Last synced sidebar. */
    public static List<SidebarLine> sidebar = List.of();

    /** Active reel session, or null. */
    public static ReelMinigame reel;
    /**
     * Id of the running reel; stopReel ignores any other id.
     */
    public static int reelSession;
    public static boolean reelReported;
    /** Timing state for the reel simulation. */
    static double reelAccumulator;
    static long reelLastNanos;

    /** Last resolved fight: when it ended and how. */
    public static long resultAt;
    public static ReelMinigame.State resultState;

    /**
     * Replaces the whole table in packet order. A duplicate id keeps its first position but takes
     * the later values. An item id that is unknown or fails to parse gets a barrier icon. An empty
     * name falls back to the item's own name; otherwise the name is used as a translation key,
     * with itself as the fallback text.
     */
    public static void setTable(List<CatchInfo> infos) {
        TABLE.clear();
        for (CatchInfo info : infos) {
            ItemStack icon = BuiltInRegistries.ITEM.getOptional(Identifier.tryParse(info.item()))
                    .map(ItemStack::new)
                    .orElseGet(() -> new ItemStack(Items.BARRIER));
            Component name = info.name().isEmpty()
                    ? icon.getHoverName()
                    : Component.translatableWithFallback(info.name(), info.name());
            TABLE.put(info.id(), new Entry(info.id(), icon, name, info.rarity(), info.hint()));
        }
    }

    /**
     * Pairs ids and percents by index. Extra percents are ignored; too few throws. The stored list
     * is an unmodifiable copy.
     */
    public static void setSidebar(List<String> ids, List<Float> percents) {
        List<SidebarLine> lines = new ArrayList<>(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            lines.add(new SidebarLine(ids.get(i), percents.get(i)));
        }
        sidebar = List.copyOf(lines);
    }

    /**
     * Starts the timing from now, so the simulation does not catch up on time spent before the
     * reel began.
     */
    public static void startReel(int session, ReelParams params) {
        reel = new ReelMinigame(params);
        reelSession = session;
        reelReported = false;
        reelAccumulator = 0.0;
        reelLastNanos = System.nanoTime();
    }

    /**
     * Clears the reel only if the session matches, so a late stop for an earlier reel leaves a
     * newer one running.
     */
    public static void stopReel(int session) {
        if (reel != null && reelSession == session) {
            reel = null;
        }
    }

    /** Full reset on logout. */
    public static void reset() {
        TABLE.clear();
        JOURNAL.clear();
        sidebar = List.of();
        reel = null;
    }
}
