package dev.hooked.client;

import dev.hooked.item.FishJournalItem;
import dev.hooked.item.RodParts;
import dev.hooked.registry.HookedBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Screen, renderer, tooltip, overlay and input registrations. */
public final class HookedClient {
    /** Set when a reel ends; Use input stays blocked until the key is released. */
    static boolean blockUntilRelease;

    private HookedClient() {}

    public static void init(BusGroup modBus) {
        // enqueueWork runs the registration on the main thread, not the parallel setup thread.
        FMLClientSetupEvent.getBus(modBus).addListener(event -> event.enqueueWork(() -> {
            MenuScreens.register(HookedBlocks.FISHERMAN_TABLE_MENU.get(), FishermanTableScreen::new);
        }));

        EntityRenderersEvent.RegisterRenderers.BUS.addListener(event -> {
            event.registerBlockEntityRenderer(HookedBlocks.FISHERMAN_TABLE_ENTITY.get(), TrophyRenderer::new);
        });

        // Part details on fishing rod tooltips
        ItemTooltipEvent.BUS.addListener(event -> {
            if (event.getItemStack().is(Items.FISHING_ROD)) {
                RodParts.describe(event.getItemStack(), event.getToolTip()::add);
            }
        });

        AddGuiOverlayLayersEvent.BUS.addListener(event -> {
            // Reel HUD above the chat overlay, rare-catch sidebar above the scoreboard.
            ForgeLayeredDraw draw = event.getLayeredDraw();
            draw.addAbove(ForgeLayeredDraw.POST_SLEEP_STACK, id("reel"), ForgeLayeredDraw.CHAT_OVERLAY,
                    (g, dt) -> ReelHud.render(g, Minecraft.getInstance()));
            draw.addAbove(ForgeLayeredDraw.POST_SLEEP_STACK, id("rare_catches"), ForgeLayeredDraw.SCOREBOARD,
                    (g, dt) -> RareSidebar.render(g, Minecraft.getInstance()));
        });

        // While reeling, and until Use is released after a reel ends, Use input is
        // consumed and the hand does not swing.
        InputEvent.InteractionKeyMappingTriggered.UseItem.BUS.addListener(event -> {
            // Returning true cancels the use.
            if (ClientState.reel != null || blockUntilRelease) {
                event.setSwingHand(false);
                return true;
            }
            return false;
        });

        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            Minecraft minecraft = Minecraft.getInstance();
            // A reel that ends here, or in a frame since the last tick, sets blockUntilRelease.
            ReelHud.tick(minecraft);
            // If Use is already up, that block clears in the same tick.
            if (blockUntilRelease && !minecraft.options.keyUse.isDown()) {
                blockUntilRelease = false;
            }
            // Safety net: drop the reel if the player or the bobber is gone.
            if ((minecraft.player == null || minecraft.player.fishing == null) && ClientState.reel != null) {
                ClientState.reel = null;
            }
        });

        // Clears all state fed by the last server so the next one starts empty.
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> ClientState.reset());

        // The journal item can only open its screen after this hook is installed.
        FishJournalItem.openScreen = () -> Minecraft.getInstance().gui.setScreen(new FishJournalScreen());

        SelfTest.init();
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("hooked", path);
    }
}
