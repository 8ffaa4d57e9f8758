// Stand-in for Minecraft's registry-aware packet buffer: only what the mod and the launcher call.
package net.minecraft.network;

/** The buffer messages travel in; registry values go by id. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
