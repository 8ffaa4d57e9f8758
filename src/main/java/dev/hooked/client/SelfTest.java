/*
 * Runs a scripted end-to-end test of the fishing mod inside the live client. init registers
 * listeners and fills a FIFO queue of steps. Once a player and level have existed for 100
 * consecutive ticks, each client tick runs only the head step until it reports done. Steps send
 * server commands, wait a fixed number of ticks or until a condition holds, read synced values
 * from ClientState, record PASS/FAIL strings and take screenshots. Static fields such as
 * countBefore, lastParams, lastResult and autopilot carry values from earlier steps to later
 * checks, so the steps rely on their queue order.
 */
package dev.hooked.client;

import com.mojang.logging.LogUtils;

import dev.hooked.block.FishermanTableBlockEntity;
import dev.hooked.block.FishermanTableMenu;
import dev.hooked.fishing.ReelMinigame;
import dev.hooked.fishing.ReelParams;
import dev.hooked.item.RodPartItem;
import dev.hooked.registry.HookedBlocks;
import dev.hooked.registry.HookedItems;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.SystemMessageReceivedEvent;
import net.minecraftforge.event.TickEvent;

import org.slf4j.Logger;

/**
 * Dev-only end-to-end self test, enabled with -Dhooked.selftest=true
 * (or -Dhooked.showcase=true for the showcase script).
 *
 * <p>Drives the real client through a script of steps on successive client
 * ticks: issues server commands to set up the situation (cast, bite, time and
 * weather changes, give/take recipes), reads the sync payloads back out of
 * {@link ClientState}, grabs screenshots, and logs PASS/FAIL for every
 * assertion before quitting.</p>
 */
public final class SelfTest {

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Whether the autopilot tries to win or to lose the reel. */
    public enum Mode { WIN, LOSE }

    /** One scripted action; returns true when it is finished and may advance. */
    interface Step {
        /**
         * age counts the ticks since this step became the head of the queue, so the first call
         * sees 0.
         */
        boolean tick(Minecraft mc, int age);
    }

    /**
     * Steps run strictly in insertion order, and a step stays at the head until its tick returns
     * true.
     */
    private static final Deque<Step> STEPS = new ArrayDeque<>();
    /**
     * Each entry starts with "PASS " or "FAIL ", and the final summary counts failures by that
     * prefix.
     */
    private static final List<String> RESULTS = new ArrayList<>();
    /**
     * Collects the text of every system message while the test is enabled. Steps clear it before
     * the checks that search it, so messages from earlier steps cannot make those checks pass.
     */
    private static final List<String> SYSTEM_MESSAGES = new ArrayList<>();

    /**
     * Reset to 0 whenever a step finishes, so each step measures its own waiting time.
     */
    private static int age;
    /**
     * Counts consecutive ticks with a player and level present. Leaving the world resets it, which
     * restarts the 100-tick settling delay.
     */
    private static int inWorldTicks;
    /** Result of the last finished reel. */
    private static ReelMinigame.State lastResult;
    /**
     * Stays -1 until step 1 reads it, and percent also returns -1 when the fish is not in the
     * sidebar.
     */
    private static float thunderwyrmDay = -1f;
    /**
     * Null when no reel is being driven: bite sets it and waitResult clears it. Null takes the
     * same branch as LOSE in autopilotHold.
     */
    public static Mode autopilot;

    private SelfTest() {}

    /**
     * Does nothing unless either system property is "true". Boolean.getBoolean reads a system
     * property, not an environment variable.
     */
    public static void init() {
        boolean showcase = Boolean.getBoolean("hooked.showcase");
        if (!Boolean.getBoolean("hooked.selftest") && !showcase) return;
        LOGGER.info("HOOKED-TEST enabled{}", showcase ? " (showcase)" : "");
        // Registered before any step runs, so no system message sent during the script is missed.
        SystemMessageReceivedEvent.BUS.addListener(
                e -> SYSTEM_MESSAGES.add(e.getMessage().getString()));
        if (showcase) {
            // The showcase script replaces the self-test script; the two are never queued
            // together.
            Showcase.build();
        } else {
            buildScript();
        }
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> tick(Minecraft.getInstance()));
    }

    /**
     * Decides whether the autopilot holds the reel button. Both the zone and
     * the fish are extrapolated a little ahead by their velocities; in WIN mode
     * the zone chases the fish, in LOSE mode the input ignores the zone.
     */
    public static boolean autopilotHold(ReelMinigame r) {
        float lead = 0.15f;
        float zone = r.params.zone();
        // Projected centre of the zone, given by its left edge plus half its width plus a velocity
        // lead. Example: zoneX 0.3, zone 0.2, zoneVelocity 0.1 gives 0.3 + 0.1 + 0.022 = 0.422. A
        // fish at 0.5 moving at 0.2 projects to 0.53, so WIN mode holds because 0.422 < 0.53.
        float target = r.zoneX(1f) + zone / 2f + r.zoneVelocity() * 0.22f;
        float fish = r.fishX(1f) + r.fishVelocity() * lead;
        // LOSE (or null) holds only while the projected fish is below 0.5 and ignores the zone
        // entirely.
        return autopilot == Mode.WIN ? target < fish : fish < 0.5f;
    }

    private static void tick(Minecraft mc) {
        if (mc.player == null || mc.level == null) {
            inWorldTicks = 0;
            return;
        }
        // The pre-increment means the first step runs on the 100th consecutive in-world tick.
        if (++inWorldTicks < 100) return;   // let the world settle first
        if (STEPS.isEmpty()) return;
        // Keeps lastResult current whenever a finished result exists and no reel is active,
        // independent of waitResult.
        if (ClientState.resultState != null && ClientState.reel == null) lastResult = ClientState.resultState;
        Step step = STEPS.peek();
        boolean done;
        try {
            // Post-increment: the step sees the current age, then the counter advances for the
            // next tick.
            done = step.tick(mc, age++);
        } catch (RuntimeException e) {
            LOGGER.error("HOOKED-TEST step crashed", e);
            RESULTS.add("FAIL step crashed: " + e);
            done = true;
        }
        if (done) {
            // The step is removed and age reset in the same tick, so the next step starts at age 0
            // on the following tick.
            STEPS.poll();
            age = 0;
        }
    }

    // ------------------------------------------------------------------
    // The script
    // ------------------------------------------------------------------

    private static void buildScript() {
        command("time set day");
        command("weather clear");
        command("clear");                                       // fresh start
        command("hooked pond");
        waitTicks(60);
        add((mc, a) -> {
            // cast, reelIn and the journal use act on the main hand, so hotbar slot 0 is selected
            // before any fishing.
            mc.player.getInventory().setSelectedSlot(0);
            return true;
        });
        waitTicks(10);

        // --- 1. cast: sidebar arrives with catch percentages ---
        cast();
        // A non-empty sidebar stands in for "the bobber is out", since the sidebar arrives with
        // the cast.
        waitUntil("bobber lands and sidebar arrives", 200, mc -> !ClientState.sidebar.isEmpty());
        waitTicks(40);
        add((mc, a) -> {
            check("sidebar lists catches while fishing", !ClientState.sidebar.isEmpty());
            check("catch table synced", ClientState.TABLE.size() >= 20);
            // Saved so a missing entry (-1) also makes the following 0% check fail.
            thunderwyrmDay = percent("thunderwyrm");
            check("thunderwyrm unavailable on a clear day (0%)", thunderwyrmDay == 0f);
            check("golden carp available any time (>0%)", percent("golden_carp") > 0f);
            return true;
        });
        screenshot("01_cast_sidebar.png");

        // --- 2. rare catch: reel a Golden Carp ---
        bite("golden_carp", Mode.WIN);
        waitTicks(25);
        screenshot("02_reel_minigame.png");
        waitResult();
        waitTicks(30);
        add((mc, a) -> {
            // Captures the golden carp reel parameters before any rod upgrade. The Reinforced Line
            // check later compares drain against this baseline.
            rareBaseline = lastParams;
            check("won the rare reel", lastResult == ReelMinigame.State.WON);
            // countBefore was read by bite just before the bite command, so +1 means exactly this
            // catch was recorded.
            check("journal count +1 for golden_carp",
                    ClientState.JOURNAL.getOrDefault("golden_carp", 0) == countBefore + 1);
            check("bobber removed after a catch", mc.player.fishing == null);
            check("got a Golden Carp item", mc.player.getInventory().contains(
                    new ItemStack(HookedItems.GOLDEN_CARP.get())));
            return true;
        });
        screenshot("03_caught.png");

        // --- 3. escape: lose a reel on purpose ---
        cast();
        waitUntil("bobber out again", 200, mc -> !ClientState.sidebar.isEmpty());
        waitTicks(40);
        bite("cod", Mode.LOSE);
        waitResult();
        waitTicks(20);
        add((mc, a) -> {
            check("lost the reel on purpose", lastResult == ReelMinigame.State.LOST);
            check("bobber still out after an escape", mc.player.fishing != null);
            check("journal unchanged after escape",
                    ClientState.JOURNAL.getOrDefault("cod", 0) == countBefore);
            return true;
        });
        screenshot("04_escaped.png");
        // Reels in the bobber left out after the escape; cast only casts when no bobber is out.
        reelIn();

        // --- 4. night + thunderstorm unlocks storm eel, thunderwyrm and glowfin ---
        command("time set midnight");
        command("weather thunder");
        // Gives the time and weather change 200 ticks to reach the client before the sidebar is
        // read.
        waitTicks(200);
        cast();
        waitUntil("bobber out for the storm", 200, mc -> !ClientState.sidebar.isEmpty());
        waitTicks(30);
        add((mc, a) -> {
            check("storm eel unlocked by rain", percent("storm_eel") > 0f);
            float th = percent("thunderwyrm");
            check("thunderwyrm unlocked by thunderstorm (" + th + "%)", th > 0f);
            check("glowfin unlocked at night", percent("glowfin") > 0f);
            return true;
        });
        screenshot("05_night_thunder_sidebar.png");

        // --- 5. server-wide legendary announcement ---
        add((mc, a) -> {
            SYSTEM_MESSAGES.clear();
            return true;
        });
        bite("thunderwyrm", Mode.WIN);
        waitTicks(25);
        screenshot("06_legendary_reel.png");
        waitResult();
        waitTicks(30);
        add((mc, a) -> {
            check("won the legendary reel", lastResult == ReelMinigame.State.WON);
            check("journal count +1 for thunderwyrm",
                    ClientState.JOURNAL.getOrDefault("thunderwyrm", 0) == countBefore + 1);
            boolean announced = SYSTEM_MESSAGES.stream()
                    .anyMatch(m -> m.contains("caught a Legendary Thunderwyrm"));
            check("server-wide legendary announcement", announced);
            return true;
        });
        screenshot("07_announcement.png");

        // --- 6. Fisherman Table: upgrades, Worm Bait, trophy display ---
        tableTests();

        // --- 7. crafting recipes ---
        String[] recipes = {
                "iron_rod", "golden_rod", "diamond_rod", "netherite_rod_smithing", "fish_journal", "fisherman_table"
        };
        add((mc, a) -> {
            SYSTEM_MESSAGES.clear();
            return true;
        });
        // Taking every recipe first means each give below can produce a fresh unlock message. The
        // check passes only when the count of messages starting with "Unlocked" equals the array
        // length, 6.
        command("recipe take @s *");
        for (String r : recipes) {
            command("recipe give @s hooked:" + r);
        }
        waitTicks(20);
        add((mc, a) -> {
            long unlocked = SYSTEM_MESSAGES.stream().filter(m -> m.startsWith("Unlocked")).count();
            check("all " + recipes.length + " recipes load (" + unlocked + " unlocked)", unlocked == recipes.length);
            return true;
        });

        // --- 8. fish journal item opens the journal GUI ---
        command("item replace entity @s hotbar.7 with hooked:fish_journal");
        waitTicks(5);
        add((mc, a) -> {
            var inv = mc.player.getInventory();
            for (int i = 0; i < 9; i++) {
                if (inv.getItem(i).is(HookedItems.FISH_JOURNAL.get())) {
                    inv.setSelectedSlot(i);
                    break;
                }
            }
            return true;
        });
        waitTicks(5);
        add((mc, a) -> {
            mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
            return true;
        });
        waitTicks(20);
        add((mc, a) -> {
            check("Fish Journal item opens the journal",
                    mc.gui.screen() instanceof FishJournalScreen);
            // Open it directly so the screenshot still shows the journal.
            if (!(mc.gui.screen() instanceof FishJournalScreen)) {
                mc.gui.setScreen(new FishJournalScreen());
            }
            return true;
        });
        screenshot("08_journal.png");
        add((mc, a) -> {
            mc.gui.setScreen(null);
            mc.player.getInventory().setSelectedSlot(0);
            return true;
        });

        // --- done ---
        command("time set day");
        command("weather clear");
        waitTicks(20);
        add((mc, a) -> {
            // Passes are derived as the total minus the FAIL-prefixed entries.
            long fails = RESULTS.stream().filter(r -> r.startsWith("FAIL")).count();
            RESULTS.forEach(r -> LOGGER.info("HOOKED-TEST {}", r));
            LOGGER.info("HOOKED-TEST DONE {} passed, {} failed", RESULTS.size() - fails, fails);
            return true;
        });
        waitTicks(40);
        add((mc, a) -> {
            // Setting hooked.selftest.stay keeps the client running after the summary is logged.
            if (!Boolean.getBoolean("hooked.selftest.stay")) mc.stop();
            return true;
        });
    }

    /** Where the test places the Fisherman Table: two blocks east of the player. */
    private static BlockPos tablePos(Minecraft mc) {
        // Must match the setblock ~2 ~ ~ offset, because +x is east.
        return mc.player.blockPosition().east(2);
    }

    private static void useTable() {
        add((mc, a) -> {
            var pos = tablePos(mc);
            // The hit point is the top face centre (block centre + 0.5 y) with Direction.UP, which
            // imitates right-clicking the table from above.
            mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(
                            Vec3.atCenterOf(pos).add(0, 0.5, 0),
                            Direction.UP, pos, false));
            return true;
        });
    }

    /**
     * Searches from menu index 4, so slots 0 to 3 are never returned. Returns -1 when nothing
     * matches.
     */
    static int menuSlotOf(Minecraft mc, Item item) {
        var slots = mc.player.containerMenu.slots;
        for (int i = 4; i < slots.size(); i++) {
            if (slots.get(i).getItem().is(item)) return i;
        }
        return -1;
    }

    static void click(Minecraft mc, int slot) {
        // A -1 from menuSlotOf becomes a no-op instead of an invalid slot id.
        if (slot < 0) return;
        mc.gameMode.handleContainerInput(mc.player.containerMenu.containerId, slot, 0,
                ContainerInput.PICKUP, mc.player);
    }

    private static int countBefore, baitBefore;
    private static ReelParams lastParams, rareBaseline;

    /**
     * Sums stack sizes over all non-equipment inventory stacks, so split stacks are counted
     * together.
     */
    private static int count(Minecraft mc, Item item) {
        int n = 0;
        for (var s : mc.player.getInventory().getNonEquipmentItems()) {
            if (s.is(item)) n += s.getCount();
        }
        return n;
    }

    private static void tableTests() {
        // Makes sure no bobber is out before standing still and using the table.
        reelIn();
        command("time set day");
        command("weather clear");
        command("give @s minecraft:dirt 2");
        command("give @s minecraft:wheat_seeds 2");
        command("setblock ~2 ~ ~ hooked:fisherman_table");
        waitTicks(10);
        add((mc, a) -> {
            mc.player.getInventory().setSelectedSlot(0);
            return true;
        });
        useTable();
        waitUntil("Fisherman Table menu to open", 60,
                mc -> mc.player.containerMenu instanceof FishermanTableMenu);
        add((mc, a) -> {
            baitBefore = count(mc, HookedItems.WORM_BAIT.get());
            // Button id 0 of the open menu is pressed, and the check expects exactly four more
            // Worm Bait.
            mc.gameMode.handleInventoryButtonClick(mc.player.containerMenu.containerId, 0);
            return true;
        });
        waitTicks(10);
        add((mc, a) -> {
            check("table crafts Worm Bait (+4)",
                    count(mc, HookedItems.WORM_BAIT.get()) == baitBefore + 4);
            // Move the rod into the table, then fit the Reinforced Line.
            click(mc, 31);
            click(mc, 0);
            click(mc, menuSlotOf(mc, HookedItems.REINFORCED_LINE.get()));
            click(mc, 1);
            return true;
        });
        waitTicks(10);
        add((mc, a) -> {
            var menu = (FishermanTableMenu) mc.player.containerMenu;
            // The component is null when the rod carries no parts, and the check guards against
            // that.
            var parts = menu.rod().get(HookedBlocks.ROD_PARTS.get());
            check("Reinforced Line fitted to the rod",
                    parts != null && !parts.get(RodPartItem.Slot.LINE).isEmpty());
            return true;
        });
        screenshot("09_fisherman_table.png");
        // Rod back into the hotbar.
        add((mc, a) -> {
            // Reverses the earlier pickup-and-place, putting the rod back in menu slot 31.
            click(mc, 0);
            click(mc, 31);
            return true;
        });
        waitTicks(10);
        add((mc, a) -> {
            mc.player.closeContainer();
            return true;
        });
        waitTicks(10);
        add((mc, a) -> {
            // Reads hotbar index 0 after the container has closed, so it verifies the stack the
            // player actually holds.
            check("rod keeps its part after closing the table",
                    mc.player.getInventory().getItem(0)
                            .has(HookedBlocks.ROD_PARTS.get()));
            return true;
        });

        // --- effect: the Reinforced Line slows the escape ---
        cast();
        waitUntil("bobber out with the upgraded rod", 200, mc -> !ClientState.sidebar.isEmpty());
        waitTicks(30);
        bite("golden_carp", Mode.WIN);
        // Runs right after bite captured lastParams, while the reel is still going. Example: a
        // baseline drain of 0.01 expects 0.008, within ±0.002.
        add((mc, a) -> {
            boolean ok = rareBaseline != null && lastParams != null
                    && Math.abs(lastParams.drain() - rareBaseline.drain() * 0.8f) < 0.002f;
            check("Reinforced Line slows the escape by 20% ("
                    + (lastParams == null ? "?" : lastParams.drain()) + " vs "
                    + (rareBaseline == null ? "?" : rareBaseline.drain()) + ")", ok);
            return true;
        });
        // The WIN autopilot keeps playing until the reel finishes, which clears lastResult and the
        // autopilot for later steps.
        waitResult();

        // --- trophy display: a fish placed on the table ---
        waitTicks(20);
        command("item replace entity @s hotbar.8 with hooked:golden_carp");
        waitTicks(5);
        add((mc, a) -> {
            mc.player.getInventory().setSelectedSlot(8);
            // Shift stays held across the useTable step, so the interaction is a sneaking use.
            mc.options.keyShift.setDown(true);      // deposit, do not open
            return true;
        });
        waitTicks(5);
        useTable();
        waitTicks(10);
        add((mc, a) -> {
            // Released here, or the key would stay logically held for the rest of the run.
            mc.options.keyShift.setDown(false);
            mc.player.getInventory().setSelectedSlot(0);
            var be = mc.level.getBlockEntity(tablePos(mc));
            // The pattern match also fails if the block entity is absent or of another type.
            boolean shown = be instanceof FishermanTableBlockEntity t
                    && !t.trophy().isEmpty();
            check("trophy fish shown on the table", shown);
            return true;
        });
        // Look at the table for the screenshot, then turn back.
        command("tp @s ~ ~ ~ -90 40");
        waitTicks(20);
        screenshot("10_trophy.png");
        // Restores yaw 0 and pitch 25 after the screenshot.
        command("tp @s ~ ~ ~ 0 25");
        waitTicks(5);
    }

    // ------------------------------------------------------------------
    // Step builders
    // ------------------------------------------------------------------

    static void add(Step step) {
        STEPS.add(step);
    }

    /**
     * sendCommand takes the command without a leading slash. The 5-tick wait gives the server time
     * to apply it before the next step.
     */
    static void command(String cmd) {
        add((mc, a) -> {
            mc.player.connection.sendCommand(cmd);
            return true;
        });
        waitTicks(5);
    }

    static void waitTicks(int ticks) {
        // Because age starts at 0, waitTicks(10) finishes on its 11th tick.
        add((mc, a) -> a >= ticks);
    }

    /**
     * A timeout records a FAIL but still advances, so later steps run against whatever state
     * exists.
     */
    static void waitUntil(String what, int timeoutTicks, Predicate<Minecraft> cond) {
        add((mc, a) -> {
            if (cond.test(mc)) return true;
            if (a >= timeoutTicks) {
                RESULTS.add("FAIL timed out waiting for " + what);
                return true;
            }
            return false;
        });
    }

    static void cast() {
        add((mc, a) -> {
            // Skipped when a bobber is already out, since using the rod then would reel it in.
            if (mc.player.fishing == null) {
                mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);   // cast
            }
            return true;
        });
    }

    static void reelIn() {
        add((mc, a) -> {
            if (mc.player.fishing != null) {
                mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);   // reel in
            }
            return true;
        });
        // Waits up to 100 ticks for the server to remove the bobber.
        waitUntil("bobber reeled in", 100, mc -> mc.player.fishing == null);
    }

    static void bite(String id, Mode mode) {
        add((mc, a) -> {
            lastResult = null;
            ClientState.resultState = null;
            autopilot = mode;
            countBefore = ClientState.JOURNAL.getOrDefault(id, 0);
            return true;
        });
        command("hooked bite " + id);
        // A non-null ClientState.reel means the reel minigame has started for this bite.
        waitUntil("reel to start (" + id + ")", 200, mc -> ClientState.reel != null);
        add((mc, a) -> {
            // Null if the wait timed out without a reel, and the drain check treats that as a
            // failure.
            lastParams = ClientState.reel != null ? ClientState.reel.params : null;
            return true;
        });
    }

    static void waitResult() {
        // Finished means the reel is gone and a result has arrived. The long 1900-tick timeout
        // gives the autopilot room to finish the minigame.
        waitUntil("reel to finish", 1900, mc -> ClientState.reel == null && ClientState.resultState != null);
        add((mc, a) -> {
            lastResult = ClientState.resultState;
            autopilot = null;
            return true;
        });
    }

    static void screenshot(String name) {
        add((mc, a) -> {
            // Saves into the game directory at scale 1 and ignores the status message callback.
            Screenshot.grab(mc.gameDirectory, name, mc.gameRenderer.mainRenderTarget(),
                    1, msg -> {});
            return true;
        });
        // Lets the capture complete before the next step changes the scene.
        waitTicks(10);
    }

    private static void check(String what, boolean ok) {
        RESULTS.add((ok ? "PASS " : "FAIL ") + what);
    }

    private static float percent(String id) {
        for (ClientState.SidebarLine line : ClientState.sidebar) {
            if (line.id().equals(id)) return line.percent();
        }
        // -1 marks "not listed" so it stays distinct from a listed 0%.
        return -1f;
    }
}
