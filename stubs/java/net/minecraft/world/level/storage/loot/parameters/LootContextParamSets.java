// Stand-in for Minecraft's loot parameter sets: only what the mod and the launcher call.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

/** Kinds of loot roll. */
public final class LootContextParamSets {
    public static final ContextKeySet FISHING = new ContextKeySet("fishing");

    private LootContextParamSets() {
    }
}
