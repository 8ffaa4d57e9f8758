// Stand-in for Minecraft's holder lookup: only what the mod and the launcher call.
package net.minecraft.core;

/** Lookups into the registries; the stand-in's registries are global, so a provider only passes through. */
public interface HolderLookup {
    /** The registries that saving and loading may look into. */
    interface Provider {
    }
}
