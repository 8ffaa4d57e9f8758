// Stand-in for Minecraft's block entity renderer provider: only what the mod and the launcher call.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Builds a block entity renderer once the client's renderers exist. */
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a renderer may draw with. */
    record Context(ItemRenderer itemRenderer) {
        public ItemRenderer getItemRenderer() {
            return itemRenderer;
        }
    }
}
