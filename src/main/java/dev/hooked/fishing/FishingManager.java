/*
 * Runs the server side of each player's reel session. tick must be called once per server tick. It
 * runs tickPlayer for each online player, then prunes state for players who have gone. tickPlayer
 * ends sessions whose bobber is lost, refreshes the odds sidebar, and opens a session when
 * vanilla's nibble starts. startSession picks the catch, spends bait and tells the client to start
 * its minigame. onResult later closes the session by landing or escaping it, and a timeout in
 * tickPlayer escapes it if no result comes. All state lives in static maps keyed by player UUID.
 */
package dev.hooked.fishing;

import com.mojang.logging.LogUtils;

import dev.hooked.HookedConfig;
import dev.hooked.item.BaitItem;
import dev.hooked.item.HookedRodItem;
import dev.hooked.item.RodParts;
import dev.hooked.item.Tackle;
import dev.hooked.journal.JournalData;
import dev.hooked.loot.CatchEntry;
import dev.hooked.loot.CatchRoller;
import dev.hooked.loot.CatchTable;
import dev.hooked.net.HookedNet;
import dev.hooked.net.S2CJournalUpdate;
import dev.hooked.net.S2CSidebar;
import dev.hooked.net.S2CStartReel;
import dev.hooked.net.S2CStopReel;
import dev.hooked.registry.HookedBlocks;
import dev.hooked.util.TextColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

/**
 * The server heart of Hooked: bite detection, session outcomes, and the sidebar.
 *
 * <p>Bite timing is vanilla's (the nibble) — Hooked decides the catch the instant
 * the bite begins.
 */
public final class FishingManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Holds at most one live session per player; a second bite cannot start while one is present.
     */
    private static final Map<UUID, FishingSession> SESSIONS = new HashMap<>();
    /**
     * Stores the last sidebar sent to each player, so an unchanged sidebar is not resent.
     */
    private static final Map<UUID, S2CSidebar> LAST_SIDEBAR = new HashMap<>();
    /**
     * Holds an entry queued by forceBite; startSession removes it on the player's next bite, so it
     * applies once.
     */
    private static final Map<UUID, CatchEntry> FORCED = new HashMap<>();
    /**
     * Session ids only grow, so a result that echoes an older id never matches the current
     * session.
     */
    private static int nextId = 1;

    private FishingManager() {}

    public static boolean hasSession(ServerPlayer player) {
        return SESSIONS.containsKey(player.getUUID());
    }

    /** Make {@code player}'s next hooked bite carry {@code entry}. */
    public static boolean forceBite(ServerPlayer player, CatchEntry entry) {
        var hook = player.fishing;
        // The request is refused when there is no live bobber, when a session is already running,
        // or when the bobber's block is not water.
        if (hook == null || hook.isRemoved() || SESSIONS.containsKey(player.getUUID())
                || !hook.level().getFluidState(hook.blockPosition()).is(FluidTags.WATER)) {
            return false;
        }
        FORCED.put(player.getUUID(), entry);
        HookAccess.biteSoon(hook);
        return true;
    }

    public static void tick(MinecraftServer server) {
        long now = server.getTickCount();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            tickPlayer(player, now);
        }
        // Entries for disconnected players are pruned after the loop, since the loop itself only
        // visits online players.
        SESSIONS.keySet().removeIf(id -> server.getPlayerList().getPlayer(id) == null);
        LAST_SIDEBAR.keySet().removeIf(id -> server.getPlayerList().getPlayer(id) == null);
    }

    private static void tickPlayer(ServerPlayer player, long now) {
        FishingHook hook = player.fishing;
        UUID id = player.getUUID();
        FishingSession session = SESSIONS.get(id);

        // a lost, replaced or removed bobber ends the session immediately
        if (session != null && (hook == null || hook != session.hook() || hook.isRemoved())) {
            LOGGER.debug("[Hooked] {} session {} dropped: bobber {}", player.getName().getString(), session.id(),
                    hook == null ? "gone" : hook != session.hook() ? "replaced" : "removed");
            SESSIONS.remove(id);
            HookedNet.sendTo(player, new S2CStopReel(session.id()));
            session = null;
        }

        if (hook == null || hook.isRemoved()) {
            // The empty sidebar is sent only once: remove returns non-null only if something had
            // been pushed before.
            if (LAST_SIDEBAR.remove(id) != null) {
                HookedNet.sendTo(player, new S2CSidebar(List.of(), List.of()));
            }
            return;
        }

        // sidebar: recompute every 10 ticks, push only on change
        if ((now + player.getId()) % 10 == 0) {
            updateSidebar(player, hook);
        }

        if (session == null) {
            // vanilla's nibble starting means a bite has begun
            if (HookAccess.nibble(hook) > 0 && hook.getHookedIn() == null) {
                startSession(player, hook, now);
            }
        } else {
            // keep vanilla's nibble alive while reeling; the session ends via result or timeout
            if (HookAccess.nibble(hook) < 5) {
                // Refilling to 20 once the value drops below 5 means vanilla's countdown never
                // reaches zero while the session lasts.
                HookAccess.setNibble(hook, 20);
            }
            BiteTells.whileReeling(player.level(), hook, session.entry().rarity(), now - session.startTick());
            // The timeout is converted to ticks, so 30 seconds gives 600. Because the check is
            // strictly greater, the session escapes 601 ticks after it starts.
            long timeout = HookedConfig.TIMEOUT_SECONDS.get() * 20L;
            if (now - session.startTick() > timeout) {
                LOGGER.debug("[Hooked] {} session {} timed out", player.getName().getString(), session.id());
                SESSIONS.remove(id);
                HookedNet.sendTo(player, new S2CStopReel(session.id()));
                escape(player, hook);
            }
        }
    }

    private static void startSession(ServerPlayer player, FishingHook hook, long now) {
        // Bait is found before the tackle is built, so its stats count toward this roll.
        ItemStack bait = BaitItem.find(player);
        Tackle tackle = tackle(player, bait);
        float luck = HookAccess.luck(hook) + player.getLuck();
        var chances = CatchRoller.chances(CatchTable.get(), player.level(),
                hook.blockPosition(), luck, tackle);
        // Removing the entry consumes it, so a forced catch affects only this one bite.
        CatchEntry forced = FORCED.remove(player.getUUID());
        CatchEntry entry = forced != null ? forced : CatchRoller.roll(chances, hook.getRandom());

        // bait is consumed server-side, not by the client
        if (!bait.isEmpty() && HookedConfig.CONSUME_BAIT.get() && !player.getAbilities().instabuild) {
            bait.shrink(1);
        }

        // The seed comes from the hook's random and travels in the start packet with the rest of
        // the parameters.
        ReelParams params = CatchRoller.reelParams(entry.rarity(), tackle, hook.getRandom().nextLong());
        // nextId is post-incremented, so the first session gets id 1.
        FishingSession session = new FishingSession(nextId++, hook, entry, params, tackle, now);
        SESSIONS.put(player.getUUID(), session);

        HookedNet.sendTo(player, new S2CStartReel(session.id(), params));
        LOGGER.debug("[Hooked] {} hooked {} (session {}{})", player.getName().getString(), entry.id(), session.id(),
                forced != null ? ", forced" : "");

        BiteTells.onBite(player.level(), hook, entry.rarity());
    }

    /** Client reported its minigame outcome; the server validates plausibility, then judges. */
    public static void onResult(ServerPlayer player, int sessionId, boolean won) {
        FishingSession session = SESSIONS.get(player.getUUID());
        LOGGER.debug("[Hooked] {} reel result session {} won={} (active {})", player.getName().getString(),
                sessionId, won, session == null ? "none" : session.id() + "/" + session.entry().id());
        // A missing session or a mismatched id means a stale or duplicate result, which is
        // ignored.
        if (session == null || session.id() != sessionId) return;
        // The session is removed before the hook check, so a result always closes it, even when
        // nothing is then awarded.
        SESSIONS.remove(player.getUUID());

        FishingHook hook = session.hook();
        // If the bobber is gone or has been replaced, nothing is given and no escape message is
        // sent.
        if (hook.isRemoved() || player.fishing != hook) return;

        // a win reported faster than the fight allows counts as escaped
        float elapsedSeconds = (player.level().getServer().getTickCount() - session.startTick()) / 20f;
        // The check allows 0.75 s of slack plus a 10% margin. With fastestWinSeconds 4 the limit
        // is 3.6, so a win at 2.8 s (3.55) is rejected and a win at 2.9 s (3.65) stands.
        if (won && elapsedSeconds + 0.75f < session.params().fastestWinSeconds() * 0.9f) {
            LOGGER.warn("[Hooked] {} reported a win after {}s, faster than possible ({}s); counted as escaped",
                    player.getName().getString(), elapsedSeconds, session.params().fastestWinSeconds());
            won = false;
        }

        if (won) {
            land(player, session);
        } else {
            escape(player, hook);
        }
    }

    private static void land(ServerPlayer player, FishingSession session) {
        FishingHook hook = session.hook();
        ServerLevel level = player.level();
        var rodHand = rodHand(player);
        ItemStack rod = rodHand == null ? ItemStack.EMPTY : player.getItemInHand(rodHand);

        // Rewards are given while the hook still exists, because CatchRewards receives it; discard
        // happens only afterwards.
        List<ItemStack> items = CatchRewards.give(player, hook, session.entry(), rod,
                HookAccess.luck(hook));

        hook.discard();
        if (rodHand != null) {
            // Durability drops by one only when a fishing rod is actually held.
            rod.hurtAndBreak(1, player, rodHand);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL,
                1.0f, 0.4f / (level.getRandom().nextFloat() * 0.4f + 0.8f));

        // record returns this player's running count for the entry, so a count of 1 marks its
        // first catch.
        int count = JournalData.get(level.getServer()).record(player.getUUID(), session.entry().id());
        HookedNet.sendTo(player, new S2CJournalUpdate(session.entry().id(), count));

        // Falls back to the raw entry id when no items were given; otherwise the first item's name
        // is used.
        Component name = items.isEmpty() ? Component.literal(session.entry().id())
                : items.getFirst().getHoverName();
        Component tier = TextColors.rarity(
                Component.translatable(session.entry().rarity().translationKey()),
                session.entry().rarity());
        // The true flag puts the message on the action bar instead of in chat.
        player.sendSystemMessage(Component.translatable("hooked.catch.landed", name, tier), true);
        if (count == 1) {
            player.sendSystemMessage(Component.translatable("hooked.journal.new_entry", name)
                    .withStyle(ChatFormatting.AQUA));
            Announcer.playTo(player, SoundEvents.BOOK_PAGE_TURN, 1.0f, 1.0f);
        }
        Announcer.announce(player, name, session.entry().rarity());
    }

    private static void escape(ServerPlayer player, FishingHook hook) {
        // The reset returns the bobber to its calm phase, so vanilla can produce another bite on
        // the same cast.
        HookAccess.reset(hook);
        player.sendSystemMessage(
                Component.translatable("hooked.catch.escaped").withStyle(ChatFormatting.RED), true);
        player.level().playSound(null, hook.getX(), hook.getY(), hook.getZ(),
                SoundEvents.FISHING_BOBBER_SPLASH, SoundSource.NEUTRAL, 0.6f, 1.4f);
    }

    private static void updateSidebar(ServerPlayer player, FishingHook hook) {
        // Odds are computed the same way as in startSession, so the sidebar reflects the current
        // spot, luck and loadout.
        float luck = HookAccess.luck(hook) + player.getLuck();
        var chances = CatchRoller.chances(CatchTable.get(), player.level(),
                hook.blockPosition(), luck, tackle(player, BaitItem.find(player)));

        List<String> ids = new ArrayList<>(chances.size());
        List<Float> percents = new ArrayList<>(chances.size());
        for (CatchRoller.Chance c : chances) {
            ids.add(c.entry().id());
            // Rounding to three places, for example 0.123456 becomes 0.123, keeps tiny float
            // changes from counting as a new sidebar.
            percents.add(Math.round(c.percent() * 1000.0) / 1000f); // 3dp noise control
        }
        // Ids and percentages are both compared against the last push.
        S2CSidebar sidebar = new S2CSidebar(ids, percents);
        // A missing previous entry compares unequal, so the first sidebar is always pushed.
        if (sidebar.equals(LAST_SIDEBAR.get(player.getUUID()))) return;
        LAST_SIDEBAR.put(player.getUUID(), sidebar);
        HookedNet.sendTo(player, sidebar);
    }

    /** The whole loadout in one stat block: rod tier + upgrade parts + bait. */
    private static Tackle tackle(ServerPlayer player, ItemStack bait) {
        var rodHand = rodHand(player);
        ItemStack rod = rodHand != null ? player.getItemInHand(rodHand) : ItemStack.EMPTY;
        // Only the mod's own rods add a base tier; other rods still contribute their part add-ons
        // and the bait.
        Tackle rodTackle = rod.getItem() instanceof HookedRodItem r ? r.tackle() : Tackle.NONE;
        Tackle addons = rod.getOrDefault(HookedBlocks.ROD_PARTS.get(), RodParts.EMPTY).tackle();
        return rodTackle.plus(addons).plus(BaitItem.tackleOf(bait));
    }

    private static InteractionHand rodHand(ServerPlayer player) {
        // The main hand is checked first, so a player holding two rods uses the main-hand one.
        if (player.getMainHandItem().getItem() instanceof FishingRodItem) return InteractionHand.MAIN_HAND;
        if (player.getOffhandItem().getItem() instanceof FishingRodItem) return InteractionHand.OFF_HAND;
        return null;
    }
}
