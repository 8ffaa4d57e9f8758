package dev.hooked.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.hooked.block.FishermanTableBlockEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** Draws a Fisherman Table's trophy fish lying flat on the table top. */
public class TrophyRenderer implements BlockEntityRenderer<FishermanTableBlockEntity, TrophyRenderer.State> {
    private final ItemModelResolver itemModelResolver;

    public TrophyRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(FishermanTableBlockEntity table, State state, float partialTick, Vec3 cameraPosition,
                                   ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(table, state, partialTick, cameraPosition, breakProgress);
        itemModelResolver.updateForTopItem(state.trophy, table.trophy(), ItemDisplayContext.FIXED, table.getLevel(),
                null, 0);
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        pose.pushPose();
        // Centred on the top face, a hair above it so it does not clip into the wood.
        pose.translate(0.5, 1.02, 0.5);
        // Tipped onto its side: an item model stands upright, a trophy lies on the table.
        pose.mulPose(new Quaternionf().rotationX((float) Math.toRadians(90)));
        pose.scale(0.75f, 0.75f, 0.75f);
        state.trophy.submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }

    /** One frame's view of a table: its trophy as an item model; an empty one draws nothing. */
    public static class State extends BlockEntityRenderState {
        final ItemStackRenderState trophy = new ItemStackRenderState();
    }
}
