// Stand-in for Minecraft's server: only what the mod and the launcher call.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

import standin.World;

/** The integrated server: one overworld, its players, commands and saved data. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;
    private final DimensionDataStorage dataStorage;
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();
    private int tickCount;

    public MinecraftServer(World world, Path worldDir, Commands commands) {
        this.overworld = new ServerLevel(this, world);
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
        this.commands = commands;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return registries;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** /reload: datapacks are re-read, then every player gets the data sync. */
    public void reloadResources() {
        net.minecraftforge.event.OnDatapackSyncEvent.BUS.post(
                new net.minecraftforge.event.OnDatapackSyncEvent(playerList.copy(), null));
    }

    public void incrementTickCount() {
        tickCount++;
    }
}
