package dev.hooked.client;

import dev.hooked.block.FishermanTableMenu;
import dev.hooked.registry.HookedItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Drives every page of Hooked's handbook/gallery. Each entry is a scene: it sets up whatever it
 * needs, leaves the HUD clean (chat cleared, toasts off), waits a couple of ticks for the scene to
 * settle, then calls {@link SelfTest#screenshot}.
 */
final class Showcase {
    private Showcase() {}

    /**
     * Every step below is queued in call order, so later steps rely on the world, inventory and
     * cursor that earlier steps leave behind.
     */
    static void build() {
        // Gamma 1.0 is the brightest end of the option, which keeps the night and storm scenes
        // readable.
        SelfTest.add((mc, age) -> { mc.options.gamma().set(1.0); return true; });
        SelfTest.command("gamemode creative");
        SelfTest.command("time set 1500");
        SelfTest.command("weather clear");
        // The inventory is emptied first so the gives below fill slots from 0 in list order.
        SelfTest.command("clear");
        SelfTest.command("hooked riverbank");
        SelfTest.waitTicks(40);
        // The diamond rod must stay first in this list, because slot 0 is selected for it later.
        for (String item : new String[] {"diamond_rod", "golden_rod", "netherite_rod", "iron_rod",
                "worm_bait 16", "spinner_lure 16", "legend_lure 4", "fish_journal"}) {
            SelfTest.command("give @s hooked:" + item);
        }
        SelfTest.command("give @s hooked:glow_bait 32");
        // Slot 0 holds the diamond rod.
        SelfTest.add((mc, age) -> { mc.player.getInventory().setSelectedSlot(0); return true; });
        SelfTest.waitTicks(160);

        // Handbook opener: the shoreline before anything bites.
        clearChat(); shot("page_00_riverbank.png");

        // --- Sidebar + reel -------------------------------------------------
        SelfTest.cast();
        // The sidebar only has content once the bobber is out, so it stands in as the readiness
        // signal.
        SelfTest.waitUntil("bobber out", 200, mc -> !ClientState.sidebar.isEmpty());
        SelfTest.waitTicks(40);  // let the bobber settle
        clearChat(); shot("page_01_sidebar_day.png");

        SelfTest.bite("golden_carp", SelfTest.Mode.WIN);
        // Chat is cleared before the 16-tick wait so the shot catches the reel mid-fight without
        // the bite message.
        clearChat(); SelfTest.waitTicks(16); shot("page_02_reel_rare.png");
        SelfTest.waitResult();
        SelfTest.waitTicks(6); shot("page_03_caught_rare.png");

        // A run of catches; each waits for the bobber to be out before the bite.
        for (String id : new String[] {"cod", "salmon", "tropical_fish", "pufferfish", "nautilus_shell",
                "coral_angelfish", "glowfin", "storm_eel", "heart_of_the_sea", "name_tag"}) {
            SelfTest.cast();
            SelfTest.waitUntil("bobber out", 200, mc -> !ClientState.sidebar.isEmpty());
            SelfTest.waitTicks(25);
            SelfTest.bite(id, SelfTest.Mode.WIN);
            SelfTest.waitResult();
            SelfTest.waitTicks(25);
        }

        // A legendary catch at night.
        SelfTest.command("time set 18000");
        SelfTest.waitTicks(40);
        SelfTest.cast();
        SelfTest.waitUntil("bobber out", 200, mc -> !ClientState.sidebar.isEmpty());
        SelfTest.waitTicks(40);
        clearChat(); shot("page_04_sidebar_night.png");
        SelfTest.bite("starlight_sturgeon", SelfTest.Mode.WIN);
        clearChat(); SelfTest.waitTicks(14); shot("page_05_reel_legendary.png");
        SelfTest.waitResult();
        SelfTest.waitTicks(10); shot("page_06_legendary_announcement.png");

        // Storm run.
        SelfTest.reelIn();
        SelfTest.command("weather thunder");
        // This longer wait gives the thunder time to take hold before the cast.
        SelfTest.waitTicks(220);
        SelfTest.cast();
        SelfTest.waitUntil("bobber out", 200, mc -> !ClientState.sidebar.isEmpty());
        SelfTest.waitTicks(40);
        clearChat(); shot("page_07_sidebar_storm.png");
        SelfTest.bite("thunderwyrm", SelfTest.Mode.WIN);
        clearChat(); SelfTest.waitTicks(14); shot("page_08_reel_storm.png");
        SelfTest.waitResult();
        SelfTest.reelIn();
        SelfTest.command("weather clear");
        SelfTest.command("time set 6000");
        SelfTest.waitTicks(60);

        // --- Fisherman's table --------------------------------------------------
        SelfTest.command("setblock ^ ^ ^-2 hooked:fisherman_table");
        for (String part : new String[] {"reinforced_line", "lucky_hook", "fast_reel"}) {
            SelfTest.command("give @s hooked:" + part);
        }
        // The rod is reselected so the right-click on the table uses the diamond rod in the main
        // hand.
        SelfTest.add((mc, age) -> {
            mc.player.getInventory().setSelectedSlot(0);
            BlockPos pos = tablePos(mc);
            mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(
                    Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false));
            return true;
        });
        SelfTest.waitUntil("table menu", 60, mc -> mc.player.containerMenu instanceof FishermanTableMenu);
        // Slot 31 goes to slot 0, then each part goes into the next slot from 1 on. Part slots are
        // looked up, never hardcoded.
        SelfTest.add((mc, age) -> {
            SelfTest.click(mc, 31);
            SelfTest.click(mc, 0);
            int target = 1;
            for (Item part : new Item[] {HookedItems.REINFORCED_LINE.get(),
                    HookedItems.LUCKY_HOOK.get(), HookedItems.FAST_REEL.get()}) {
                // Each pair of clicks picks a part up from wherever it sits, then drops it into
                // slots 1, 2 and 3 in turn.
                SelfTest.click(mc, SelfTest.menuSlotOf(mc, part)); SelfTest.click(mc, target++);
            }
            return true;
        });
        SelfTest.waitTicks(10);
        SelfTest.add((mc, age) -> {
            int w = mc.getWindow().getGuiScaledWidth(), h = mc.getWindow().getGuiScaledHeight();
            // The 352x194 screen is centred, and +8 moves to the middle of a 16-pixel slot; for
            // example, a width of 480 gives left 64 and x 316.
            int left = (w - 352) / 2, top = (h - 194) / 2;
            moveMouse(mc, left + FishermanTableMenu.ROD_X + 8, top + FishermanTableMenu.ROD_Y + 8);
            return true;
        });
        SelfTest.waitTicks(5);
        shot("page_15_fisherman_table.png");

        // The cursor is parked in the corner so no tooltip covers the list shot.
        SelfTest.add((mc, age) -> { moveMouse(mc, 4, 4); return true; });
        SelfTest.waitTicks(5);
        shot("page_16_fisherman_table_list.png");
        // Slot 0 goes back to slot 31, then the table closes.
        SelfTest.add((mc, age) -> {
            SelfTest.click(mc, 0); SelfTest.click(mc, 31);
            mc.player.closeContainer();
            return true;
        });
        SelfTest.waitTicks(10);

        // --- Trophy -------------------------------------------------------------
        // Sneak-use a starlight sturgeon on the table.
        SelfTest.command("item replace entity @s hotbar.8 with hooked:starlight_sturgeon");
        SelfTest.waitTicks(5);
        SelfTest.add((mc, age) -> {
            mc.player.getInventory().setSelectedSlot(8);
            // Sneak is held across the wait below so it is already in effect when the table is
            // used.
            mc.options.keyShift.setDown(true);
            return true;
        });
        SelfTest.waitTicks(5);
        SelfTest.add((mc, age) -> {
            BlockPos pos = tablePos(mc);
            mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(
                    Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false));
            return true;
        });
        SelfTest.waitTicks(10);
        SelfTest.add((mc, age) -> { mc.options.keyShift.setDown(false); mc.player.getInventory().setSelectedSlot(0); return true; });
        // The yaw turns half round to face the table behind, and a pitch of 38 looks down at it.
        SelfTest.command("tp @s ~ ~ ~ ~180 38");
        clearChat();
        SelfTest.waitTicks(30);
        shot("page_17_trophy.png");
        // This turns back again; the pitch is absolute, so it becomes 22.
        SelfTest.command("tp @s ~ ~ ~ ~180 22");
        SelfTest.waitTicks(10);
        clearChat();

        // --- Handbook pages ---------------------------------------------------
        // The journal, hovering the starlight sturgeon.
        SelfTest.add((mc, age) -> { mc.gui.setScreen(new FishJournalScreen()); return true; });
        // LAST_SLOTS is read from the screen's own layout, so the screen gets time to draw before
        // hovering.
        SelfTest.waitTicks(10);
        hoverJournal("starlight_sturgeon");
        SelfTest.waitTicks(10); shot("page_09_journal.png");

        // A locked entry.
        hoverJournal("abyssal_king");
        SelfTest.waitTicks(10); shot("page_10_journal_locked.png");

        // Creative inventory on the Hooked tab.
        SelfTest.add((mc, age) -> {
            try {
                // selectedTab is static, hence set(null, ...), and it is set before the screen is
                // built so the screen opens on the Hooked tab.
                ObfuscationReflectionHelper.findField(CreativeModeInventoryScreen.class, "selectedTab")
                        .set(null, HookedItems.TAB.get());
            } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            mc.gui.setScreen(new CreativeModeInventoryScreen(mc.player, mc.player.connection.enabledFeatures(),
                    mc.options.operatorItemsTab().get()));
            return true;
        });
        SelfTest.waitTicks(10);
        hoverCreative(-1); SelfTest.waitTicks(5); shot("page_11_creative_tab.png");
        hoverCreative(3);
        SelfTest.waitTicks(5); shot("page_12_rod_tooltip.png");
        hoverCreative(8);
        SelfTest.waitTicks(5); shot("page_13_bait_tooltip.png");
        // Index 20 is column 2, row 2, which puts the cursor at left+53, top+62.
        hoverCreative(20);
        SelfTest.waitTicks(5); shot("page_14_fish_tooltip.png");
        SelfTest.add((mc, age) -> { mc.gui.setScreen(null); return true; });
        SelfTest.waitTicks(20);

        // --- Closing -------------------------------------------------------------
        SelfTest.add((mc, age) -> { mc.stop(); return true; });
    }

    /** The table placed two blocks behind the player. */
    private static BlockPos tablePos(Minecraft mc) {
        // A horizontal cardinal direction is used here, so the block stays two blocks behind
        // whatever the pitch is.
        return mc.player.blockPosition().relative(mc.player.getDirection().getOpposite(), 2);
    }

    private static void clearChat() {
        SelfTest.add((mc, age) -> { mc.gui.hud.getChat().clearMessages(false); return true; });
    }

    private static void clearToasts() {
        SelfTest.add((mc, age) -> { mc.gui.toastManager().clear(); return true; });
    }

    /** Clears toasts, waits two ticks, then takes the screenshot. */
    private static void shot(String name) {
        // The two ticks let a frame without toasts be drawn before the capture.
        clearToasts();
        SelfTest.waitTicks(2);
        SelfTest.screenshot(name);
    }

    /** Moves the cursor to a GUI-scaled position; the move event is sent twice. */
    private static void moveMouse(Minecraft mc, int x, int y) {
        // onMove takes window pixels, so GUI coordinates are scaled; at scale 2, (4, 4) becomes
        // (8, 8).
        double s = mc.getWindow().getGuiScale();
        long win = mc.getWindow().handle();
        mc.mouseHandler.onMove(win, x * s, y * s, 0, 0);
        mc.mouseHandler.onMove(win, x * s, y * s, 0, 0);
    }

    private static void hoverJournal(String id) {
        SelfTest.add((mc, age) -> {
            int[] p = FishJournalScreen.LAST_SLOTS.get(id);
            // An id with no recorded slot leaves the cursor where the previous step put it.
            if (p != null) moveMouse(mc, p[0], p[1]);
            return true;
        });
    }

    /** Cursor to a creative-tab slot by its nine-column index; a negative index parks it in the corner. */
    private static void hoverCreative(int index) {
        SelfTest.add((mc, age) -> {
            int w = mc.getWindow().getGuiScaledWidth(), h = mc.getWindow().getGuiScaledHeight();
            int left = (w - 195) / 2, top = (h - 136) / 2; // CreativeModeInventoryScreen normal dims
            if (index < 0) {
                moveMouse(mc, 4, 4);
            } else {
                // Slots are 18 pixels apart, starting 9 from the left and 18 from the top; index 3
                // lands at left+71, top+26.
                moveMouse(mc, left + 9 + (index % 9) * 18 + 8, top + 18 + (index / 9) * 18 + 8);
            }
            return true;
        });
    }
}
