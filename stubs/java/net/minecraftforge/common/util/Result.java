// Stand-in for Forge's event result: only what the mod and the launcher call.
package net.minecraftforge.common.util;

/** Force, leave to vanilla, or forbid. */
public enum Result {
    ALLOW, DEFAULT, DENY
}
