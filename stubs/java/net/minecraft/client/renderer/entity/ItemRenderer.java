// Stand-in for Minecraft's item renderer: only what the mod and the launcher call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/** Draws items in the world, recorded as where they would stand and how large. */
public class ItemRenderer {
    /**
     * Records e.g. {@code item hooked:golden_carp x1 FIXED at 10.50,65.02,3.50 scale 0.50};
     * empty stacks draw nothing. Light, overlay, level and seed do not change the record.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay,
                             PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (stack == null || stack.isEmpty()) return;
        Vector3f at = poseStack.translation();
        buffers.lines.add(String.format(Locale.ROOT, "item %s x%d %s at %.2f,%.2f,%.2f scale %.2f",
                stack.getItem(), stack.getCount(), context, at.x, at.y, at.z, poseStack.scale()));
    }
}
