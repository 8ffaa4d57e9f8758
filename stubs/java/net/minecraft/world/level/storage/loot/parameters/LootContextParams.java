// Stand-in for Minecraft's loot parameters: only what the mod and the launcher call.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Loot parameters. */
public final class LootContextParams {
    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");
    public static final ContextKey<ItemStack> TOOL = new ContextKey<>("tool");
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");

    private LootContextParams() {
    }
}
