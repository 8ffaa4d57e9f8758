// Stand-in for Minecraft's item model resolver: only what the mod and the launcher call.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Fills render states from stacks; level, holder and seed change nothing here. */
public class ItemModelResolver {
    /** Points the state at the stack's item, or empties it. */
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context,
                                 Level level, LivingEntity entity, int seed) {
        state.item = stack.isEmpty() ? null : stack.getItem();
        state.count = stack.getCount();
        state.context = context;
    }
}
