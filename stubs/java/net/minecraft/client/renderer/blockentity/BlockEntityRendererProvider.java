// Stand-in for Minecraft's block entity renderer provider: only what the mod and the launcher call.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Builds a block entity renderer once the client's renderers exist. */
public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    /** What a renderer may draw with. */
    record Context(ItemModelResolver itemModelResolver) {
    }
}
