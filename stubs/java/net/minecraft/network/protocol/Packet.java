// Stand-in for Minecraft's packet type: only what the mod and the launcher call.
package net.minecraft.network.protocol;

/** A message for a listener on the other side of a connection. */
public interface Packet<T> {
}
