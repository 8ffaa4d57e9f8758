// Stand-in for Forge's network direction: only what the mod and the launcher call.
package net.minecraftforge.network;

/** Which way a message travels. */
public enum NetworkDirection {
    PLAY_TO_CLIENT, PLAY_TO_SERVER
}
