// Stand-in for Minecraft's client play listener: only what the mod and the launcher call.
package net.minecraft.network.protocol.game;

/** The client side of a play connection. */
public interface ClientGamePacketListener {
}
