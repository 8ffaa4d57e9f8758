// Stand-in for Minecraft's context key: only what the mod and the launcher call.
package net.minecraft.util.context;

/** A typed parameter name of a loot context. */
public record ContextKey<T>(String name) {
}
