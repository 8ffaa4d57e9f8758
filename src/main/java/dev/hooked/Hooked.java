/*
 * Sets the mod up at load time. The constructor registers blocks, block entities, menus,
 * components, items and creative tabs on the mod bus, then registers the common config and the
 * network channel, and attaches game-event listeners. Every server tick drives FishingManager. The
 * catch table is read from config/hooked/catches.json before the server starts and again on full
 * datapack reloads. Each datapack sync pushes that table and the player's own journal to clients.
 * Client setup runs only on the client distribution.
 */
package dev.hooked;

import com.mojang.logging.LogUtils;

import dev.hooked.client.HookedClient;
import dev.hooked.fishing.FishingManager;
import dev.hooked.journal.JournalData;
import dev.hooked.loot.CatchTable;
import dev.hooked.net.CatchInfo;
import dev.hooked.net.HookedNet;
import dev.hooked.net.S2CCatchTable;
import dev.hooked.net.S2CJournal;
import dev.hooked.registry.HookedBlocks;
import dev.hooked.registry.HookedItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

@Mod(Hooked.MODID)
public final class Hooked {
    public static final String MODID = "hooked";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Hooked(FMLJavaModLoadingContext context) {
        // The deferred registers, config and network all hang off this one mod bus group, so they
        // are set up here before any game event can fire.
        BusGroup modBus = context.getModBusGroup();
        HookedBlocks.BLOCKS.register(modBus);
        HookedBlocks.BLOCK_ENTITIES.register(modBus);
        HookedBlocks.MENUS.register(modBus);
        HookedBlocks.COMPONENTS.register(modBus);
        HookedItems.ITEMS.register(modBus);
        HookedItems.TABS.register(modBus);

        context.registerConfig(ModConfig.Type.COMMON, HookedConfig.SPEC);

        HookedNet.register();

        TickEvent.ServerTickEvent.Post.BUS.addListener(e -> FishingManager.tick(e.server()));
        // Loads the table once per server start, before any player joins and receives it through a
        // datapack sync.
        ServerAboutToStartEvent.BUS.addListener(e -> reloadCatchTable());
        OnDatapackSyncEvent.BUS.addListener(Hooked::onDatapackSync);
        RegisterCommandsEvent.BUS.addListener(e -> HookedCommand.register(e.getDispatcher()));
        // sneak-using a fish on the fisherman table still lets the table handle the click
        PlayerInteractEvent.RightClickBlock.BUS.addListener(e -> {
            if (e.getEntity().isSecondaryUseActive()
                    && e.getItemStack().is(ItemTags.FISHES)
                    && e.getLevel().getBlockState(e.getPos()).is(HookedBlocks.FISHERMAN_TABLE.get())) {
                // Vanilla skips the block's own use when a sneaking player holds an item; ALLOW
                // forces it, but only for fish on this one block, so other sneak-clicks keep
                // vanilla behaviour.
                e.setUseBlock(Result.ALLOW);
            }
        });
        // every vanilla fishing catch is cancelled
        ItemFishedEvent.BUS.addListener(e -> true);

        // Guarded by distribution so a dedicated server never calls into client setup.
        if (FMLEnvironment.dist == Dist.CLIENT) HookedClient.init(modBus);

        LOGGER.info("[Hooked] ready");
    }

    private static void reloadCatchTable() {
        CatchTable.set(CatchTable.load(FMLPaths.CONFIGDIR.get().resolve("hooked").resolve("catches.json")));
    }

    /**
     * A null player means the sync covers every player, as after a datapack reload, so only then
     * is the JSON re-read; a single joining player just gets the table already in memory.
     */
    private static void onDatapackSync(OnDatapackSyncEvent event) {
        if (event.getPlayer() == null) reloadCatchTable();
        // The CatchInfo list is built once and the same list goes to every player, each followed
        // by their own journal from the server-wide JournalData.
        List<CatchInfo> infos = CatchTable.get().entries().stream()
                .map(CatchInfo::of).toList();
        for (ServerPlayer p : event.getPlayers()) {
            HookedNet.sendTo(p, new S2CCatchTable(infos));
            var journal = JournalData.get(p.level().getServer()).of(p.getUUID());
            HookedNet.sendTo(p, new S2CJournal(journal));
        }
    }
}
