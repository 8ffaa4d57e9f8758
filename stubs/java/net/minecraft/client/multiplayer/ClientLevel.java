// Stand-in for Minecraft's client level: only what the mod and the launcher call.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import standin.World;

/** The client's view of the same world. */
public class ClientLevel extends Level {
    public ClientLevel(World world) {
        super(world);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }
}
