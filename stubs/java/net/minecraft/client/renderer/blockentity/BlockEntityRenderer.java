// Stand-in for Minecraft's block entity renderer: only what the mod and the launcher call.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Draws extra content for one kind of block entity, with the pose at the block's corner. */
public interface BlockEntityRenderer<T extends BlockEntity> {
    /** Draws the block entity for one frame. */
    void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                int light, int overlay);
}
