// Stand-in for Forge's distribution marker: only what the mod and the launcher call.
package net.minecraftforge.api.distmarker;

/** Client or dedicated server. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
