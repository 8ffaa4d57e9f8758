// Stand-in for Minecraft's item render state: only what the mod and the launcher call.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

/** What an item model resolved to; with no models here, each item is its flat {@code <ns>:item/<path>} texture. */
public class ItemStackRenderState {
    /** Set by {@link ItemModelResolver}; null when empty. */
    Item item;
    int count;
    ItemDisplayContext context;

    /** The item's texture, or null when empty. */
    public Material.Baked pickParticleMaterial(RandomSource random) {
        if (item == null) return null;
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return new Material.Baked(new TextureAtlasSprite(Identifier.fromNamespaceAndPath(id.getNamespace(),
                "item/" + id.getPath())));
    }

    /**
     * Records e.g. {@code item hooked:golden_carp x1 FIXED at 10.50,65.02,3.50 scale 0.50};
     * an empty state submits nothing. Light, overlay and outline do not change the record.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords,
                       int outlineColor) {
        if (item == null) return;
        Vector3f at = poseStack.translation();
        collector.lines.add(String.format(Locale.ROOT, "item %s x%d %s at %.2f,%.2f,%.2f scale %.2f",
                item, count, context, at.x, at.y, at.z, poseStack.scale()));
    }
}
