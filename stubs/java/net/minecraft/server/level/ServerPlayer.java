// Stand-in for Minecraft's server player: only what the mod and the launcher call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * The player as the server sees it. The stand-in's client shares this same object, so its
 * connection also carries what the client sends and shows.
 */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;
    /** Every system message this player got, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** Recipe ids this player has unlocked. */
    public final java.util.Set<net.minecraft.resources.Identifier> knownRecipes = new java.util.LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /** A chat line, or the action bar when overlay is set. */
    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add(message);
        connection.systemMessage(message, overlay);
    }

    @Override
    protected void menuOpened(AbstractContainerMenu menu, Component title) {
        connection.openScreen(menu, title);
    }

    @Override
    protected void menuClosed() {
        connection.closeScreen();
    }
}
