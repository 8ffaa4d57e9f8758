// Stand-in for Forge's packet targets: only what the mod and the launcher call.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/** Where a message goes: one player's client, or the server. */
public final class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor(false);
    public static final PacketDistributor SERVER = new PacketDistributor(true);
    private final boolean toServer;

    private PacketDistributor(boolean toServer) {
        this.toServer = toServer;
    }

    public PacketTarget with(ServerPlayer player) {
        return new PacketTarget(false, player);
    }

    public PacketTarget noArg() {
        return new PacketTarget(toServer, null);
    }

    /** A resolved destination; toServer messages come from the local player. */
    public record PacketTarget(boolean toServer, ServerPlayer player) {
    }
}
