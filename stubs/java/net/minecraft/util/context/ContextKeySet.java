// Stand-in for Minecraft's context key set: only what the mod and the launcher call.
package net.minecraft.util.context;

/** Which parameters a kind of loot roll takes. */
public record ContextKeySet(String name) {
}
