package dev.hooked.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.hooked.block.FishermanTableBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Quaternionf;

/** Draws a Fisherman Table's trophy fish lying flat on the table top. */
public class TrophyRenderer implements BlockEntityRenderer<FishermanTableBlockEntity> {
    private final ItemRenderer itemRenderer;

    public TrophyRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(FishermanTableBlockEntity table, float partialTick, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        if (table.trophy().isEmpty()) return;
        pose.pushPose();
        // Centred on the top face, a hair above it so it does not clip into the wood.
        pose.translate(0.5, 1.02, 0.5);
        // Tipped onto its side: an item model stands upright, a trophy lies on the table.
        pose.mulPose(new Quaternionf().rotationX((float) Math.toRadians(90)));
        pose.scale(0.75f, 0.75f, 0.75f);
        itemRenderer.renderStatic(table.trophy(), ItemDisplayContext.FIXED, light, overlay, pose, buffers,
                table.getLevel(), 0);
        pose.popPose();
    }
}
