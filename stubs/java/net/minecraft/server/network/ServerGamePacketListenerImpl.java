// Stand-in for Minecraft's play connection: only what the mod and the launcher call.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * One player's link between server and client. In the stand-in's one JVM the client side is a
 * listener: packets sent here are kept in {@link #sent}, and the local player's client is told
 * of messages and menus directly.
 */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;
    /** Every packet the server sent this player. */
    public final List<Object> sent = new ArrayList<>();
    /** The client this player plays on, or null for a player joined in code. */
    public ClientLink client;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public void teleport(double x, double y, double z, float yaw, float pitch) {
        player.setPos(x, y, z);
        player.setYRot(yaw);
        player.setXRot(pitch);
    }

    public void send(Object packet) {
        sent.add(packet);
        if (client != null && packet instanceof ClientboundBlockEntityDataPacket data) client.blockEntityData(data);
    }

    /** The client side: runs a command line as this player. */
    public void sendCommand(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player, 4), command);
    }

    public FeatureFlagSet enabledFeatures() {
        return FeatureFlags.VANILLA_SET;
    }

    public void systemMessage(Component message, boolean overlay) {
        if (client != null) client.systemMessage(message, overlay);
    }

    public void openScreen(AbstractContainerMenu menu, Component title) {
        if (client != null) client.openScreen(menu, title);
    }

    public void closeScreen() {
        if (client != null) client.closeScreen();
    }

    /** What the client does with what the server sends. */
    public interface ClientLink {
        void systemMessage(Component message, boolean overlay);

        void openScreen(AbstractContainerMenu menu, Component title);

        void closeScreen();

        void blockEntityData(ClientboundBlockEntityDataPacket packet);
    }
}
