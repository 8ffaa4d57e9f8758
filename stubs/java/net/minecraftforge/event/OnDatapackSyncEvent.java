// Stand-in for Forge's datapack sync event: only what the mod and the launcher call.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Data is sent to one joining player, or (player null) to everyone after a reload. */
public final class OnDatapackSyncEvent {
    public static final EventBus<OnDatapackSyncEvent> BUS = new EventBus<>();
    private final List<ServerPlayer> players;
    private final ServerPlayer player;

    public OnDatapackSyncEvent(List<ServerPlayer> players, ServerPlayer player) {
        this.players = players;
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public List<ServerPlayer> getPlayers() {
        return player != null ? List.of(player) : players;
    }
}
