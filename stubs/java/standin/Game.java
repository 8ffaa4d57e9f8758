// Stand-in host: boots the mod the way Forge and Minecraft would, and runs one world with one player.
package standin;

import com.mojang.brigadier.suggestion.Suggestion;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.SystemMessageReceivedEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

/**
 * One game in this JVM: the mod loaded as Forge loads it, an integrated server with one
 * overworld, one operator player "Dev" and, on the client dist, the client that player plays
 * on. {@link #tick()} runs one game tick and draws one frame; {@link #run(String)} applies one
 * console line.
 */
public final class Game {
    public static final String MOD_CLASS = System.getProperty("standin.mod", "dev.hooked.Hooked");
    /** One game runs at a time: a new one stops the last (its client logs out). */
    private static Game current;

    public final Path dir;
    public final World world;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    /** Null on the dedicated-server dist. */
    public final Minecraft mc;
    public final FMLJavaModLoadingContext context;
    private final ForgeLayeredDraw hud = new ForgeLayeredDraw();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
    private final Consumer<String> out;
    public GuiGraphicsExtractor lastHud;
    public GuiGraphicsExtractor lastScreen;
    public List<String> lastWorld = List.of();
    private int useDelay;
    private boolean stopped;

    /**
     * Boots in Forge's order: registries, config, client setup, renderers and HUD layers, then the
     * server (commands, about-to-start, world load) and the player's join with its data sync.
     */
    public Game(Path dir, Dist dist, boolean river, Consumer<String> out) {
        this.dir = dir;
        this.out = out;
        if (current != null) current.quit();
        current = this;
        FMLPaths.setGameDir(dir);
        FMLEnvironment.dist = dist;
        EventBus.clearAll();
        bootstrap();
        context = loadMod();
        // Only these six registries get a RegisterEvent, and in this fixed order. Forge fires one
        // for every registry, so entries deferred to any other registry are never added in this
        // host.
        for (var key : List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            RegisterEvent.getBus(context.getModBusGroup()).post(new RegisterEvent(key));
        }
        // Every config loads here from the config folder, whatever its type, before the server
        // exists. Forge instead loads server configs per world, from that world's serverconfig
        // folder, once the server starts.
        for (ModConfig config : context.getConfigs()) {
            config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
        }
        world = new World(river);
        Commands commands = new Commands();
        server = new MinecraftServer(world, dir.resolve("world"), commands);
        level = server.overworld();
        player = new ServerPlayer(server, level, "Dev");
        player.setUUID(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)));
        player.setPos(0.5, World.SEA_LEVEL + 1, 0.5);
        mc = dist == Dist.CLIENT ? startClient() : null;
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        ServerAboutToStartEvent.BUS.post(new ServerAboutToStartEvent(server));
        world.load(dir.resolve("world"), level);
        server.getPlayerList().add(player);
        // The joining client gets the chunks: each block entity's update tag.
        if (mc != null) {
            world.blockEntities.forEach((pos, be) -> mc.level.loadBlockEntity(pos, be.getUpdateTag(level.registryAccess())));
        }
        OnDatapackSyncEvent.BUS.post(new OnDatapackSyncEvent(server.getPlayerList().copy(), player));
    }

    private static void bootstrap() {
        // Vanilla content registers itself when these classes load, before any mod.
        List.of(DataComponents.DAMAGE, Blocks.AIR, Items.AIR, SoundEvents.BOOK_PAGE_TURN, Biomes.PLAINS);
    }

    private FMLJavaModLoadingContext loadMod() {
        try {
            Class<?> modClass = Class.forName(MOD_CLASS);
            String modId = modClass.getAnnotation(Mod.class).value();
            // The mod id is checked only by finding modId="..." in the file text with spaces
            // removed, not by parsing TOML as Forge does. A missing mods.toml reads as empty, so
            // the check fails.
            if (!modsToml().contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
            }
            var ctx = new FMLJavaModLoadingContext(modId);
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx);
            return ctx;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + MOD_CLASS, e);
        }
    }

    private static String modsToml() {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Minecraft startClient() {
        Minecraft client = new Minecraft(dir.toFile());
        var setup = new FMLClientSetupEvent();
        FMLClientSetupEvent.getBus(context.getModBusGroup()).post(setup);
        setup.work().forEach(Runnable::run);
        var register = new EntityRenderersEvent.RegisterRenderers();
        EntityRenderersEvent.RegisterRenderers.BUS.post(register);
        var rendererContext = new BlockEntityRendererProvider.Context(client.getItemModelResolver());
        register.blockEntities.forEach((type, provider) -> renderers.put(type, provider.create(rendererContext)));
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(hud));
        client.player = player;
        client.level = new ClientLevel(world);
        client.gameMode = new MultiPlayerGameMode(client);
        player.connection.client = new ServerGamePacketListenerImpl.ClientLink() {
            @Override
            public void systemMessage(Component message, boolean overlay) {
                client.gui.hud.getChat().addMessage(message);
                SystemMessageReceivedEvent.BUS.post(new SystemMessageReceivedEvent(message, overlay));
                out.accept((overlay ? "[action bar] " : "[chat] ") + message.getString());
            }

            @Override
            public void openScreen(AbstractContainerMenu menu, Component title) {
                client.gui.setScreen(MenuScreens.create(menu, player.getInventory(), title));
            }

            @Override
            public void closeScreen() {
                if (client.gui.screen() instanceof AbstractContainerScreen<?>) client.gui.setScreen(null);
            }

            @Override
            public void blockEntityData(ClientboundBlockEntityDataPacket packet) {
                client.level.loadBlockEntity(packet.pos(), packet.tag());
            }
        };
        return client;
    }

    /** Whether quit ran or the client asked to stop. */
    public boolean stopped() {
        return stopped || (mc != null && !mc.isRunning());
    }

    /** One tick: entities, players, the server tick event; then the client tick and one frame. */
    public void tick() {
        world.gameTime++;
        // Day time advances every tick here whatever the game rules say, while vanilla stops it
        // when the daylight cycle rule is off. Raining and thundering are never changed by the
        // tick, unlike vanilla's weather cycle.
        world.dayTime++;
        for (Entity e : List.copyOf(world.entities)) {
            if (!e.isRemoved()) e.tick();
        }
        world.entities.removeIf(Entity::isRemoved);
        server.getPlayerList().copy().forEach(ServerPlayer::tick);
        server.incrementTickCount();
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
        if (world.gameTime % 6000 == 0) save();
        if (mc == null) return;
        player.setShiftKeyDown(mc.options.keyShift.isDown());
        // Held Use repeats every four ticks, as vanilla's right-click delay does.
        if (mc.options.keyUse.isDown() && --useDelay <= 0) startUseItem();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        frame();
    }

    /** Draws the HUD layers, the client's block entities near the player, and the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void frame() {
        int w = mc.getWindow().getGuiScaledWidth(), h = mc.getWindow().getGuiScaledHeight();
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(w, h);
        hud.render(g, new DeltaTracker(0f));
        lastHud = g;
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Every chunk is loaded, so the blocks holding block entities are those of the world.
        for (BlockPos p : world.blockEntities.keySet()) {
            BlockEntity be = mc.level.getBlockEntity(p);
            BlockEntityRenderer renderer = be == null ? null : renderers.get(be.getType());
            if (renderer == null || player.position().distanceToSqr(Vec3.atCenterOf(p)) > 64 * 64) continue;
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(be, state, 0f, player.position(), null);
            PoseStack pose = new PoseStack();
            pose.translate(p.getX(), p.getY(), p.getZ());
            renderer.submit(state, pose, collector, new CameraRenderState());
        }
        lastWorld = List.copyOf(collector.lines);
        GuiGraphicsExtractor screen = null;
        if (mc.gui.screen() != null) {
            screen = new GuiGraphicsExtractor(w, h);
            mc.gui.screen().extractRenderState(screen, mc.mouseHandler.guiX(), mc.mouseHandler.guiY(), 0f);
        }
        lastScreen = screen;
        mc.gameRenderer.mainRenderTarget().lastFrame = screen == null ? List.of(g) : List.of(g, screen);
    }

    /** The Use key: Forge's event first, then the item in hand, on both sides. */
    public void startUseItem() {
        useDelay = 4;
        if (mc.gui.screen() != null) return;
        if (InputEvent.InteractionKeyMappingTriggered.UseItem.BUS.post(
                new InputEvent.InteractionKeyMappingTriggered.UseItem(InteractionHand.MAIN_HAND))) {
            return;
        }
        mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
    }

    /** Writes the world and the saved data. */
    public void save() {
        world.save(dir.resolve("world"));
        server.getDataStorage().saveAll();
    }

    /** Saves and leaves. */
    public void quit() {
        if (stopped) return;
        save();
        if (mc != null) ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        stopped = true;
    }

    /** Runs one console line and returns what it printed (chat goes to the output as it arrives). */
    public List<String> run(String line) {
        List<String> printed = new ArrayList<>();
        String[] a = line.trim().split("\\s+");
        if (line.isBlank()) return printed;
        if (line.startsWith("/")) {
            player.connection.sendCommand(line.substring(1));
            return printed;
        }
        switch (a[0]) {
            case "use" -> startUseItem();
            case "useon" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                mc.gameMode.useItemOn(player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false));
            }
            case "sneak" -> {
                mc.options.keyShift.setDown(a[1].equals("on"));
                player.setShiftKeyDown(a[1].equals("on"));
            }
            case "hold" -> {
                mc.options.keyUse.setDown(true);
                startUseItem();
            }
            case "release" -> mc.options.keyUse.setDown(false);
            case "select" -> player.getInventory().setSelectedSlot(Integer.parseInt(a[1]));
            case "slot" -> mc.gameMode.handleContainerInput(player.containerMenu.containerId, Integer.parseInt(a[1]), 0,
                    a.length > 2 ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP, player);
            case "click" -> {
                if (mc.gui.screen() != null) {
                    mc.gui.screen().mouseClicked(new MouseButtonEvent(Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                            0, a.length > 3), false);
                }
            }
            case "mouse" -> mc.mouseHandler.onMove(mc.getWindow().handle(), Double.parseDouble(a[1]) * mc.getWindow().getGuiScale(),
                    Double.parseDouble(a[2]) * mc.getWindow().getGuiScale(), 0, 0);
            case "scroll" -> {
                if (mc.gui.screen() != null) {
                    mc.gui.screen().mouseScrolled(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0, Double.parseDouble(a[3]));
                }
            }
            case "close" -> {
                if (mc.gui.screen() != null) mc.gui.screen().onClose();
            }
            case "hud" -> printed.addAll(lastHud == null ? List.of() : lastHud.lines());
            case "screen" -> printed.addAll(lastScreen == null ? List.of("(no screen)") : lastScreen.lines());
            case "world" -> printed.addAll(lastWorld);
            case "inv" -> printed.addAll(inventory());
            case "tooltip" -> player.getInventory().getItem(Integer.parseInt(a[1]))
                    .getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                    .forEach(c -> printed.add(c.getString()));
            case "complete" -> printed.addAll(complete(line.substring(line.indexOf("complete") + 9)));
            case "quit" -> quit();
            default -> printed.add("Unknown verb: " + a[0]);
        }
        return printed;
    }

    private List<String> inventory() {
        List<String> lines = new ArrayList<>();
        var inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.isEmpty()) continue;
            String damage = s.isDamageableItem() ? " durability " + (s.getMaxDamage() - s.getDamageValue()) + "/" + s.getMaxDamage() : "";
            lines.add((i == inv.getSelectedSlot() ? "> " : "  ") + i + ": " + s.getCount() + " " + s.getItem()
                    + " (" + s.getHoverName().getString() + ")" + damage);
        }
        if (player.fishing != null) lines.add("bobber at " + player.fishing.blockPosition());
        return lines;
    }

    private List<String> complete(String partial) {
        String text = partial.startsWith("/") ? partial.substring(1) : partial;
        var dispatcher = server.getCommands().getDispatcher();
        var parse = dispatcher.parse(text, new CommandSourceStack(server, player, 4));
        return dispatcher.getCompletionSuggestions(parse).join().getList().stream().map(Suggestion::getText).toList();
    }
}
