// Stand-in for Minecraft's item render state: only what the mod and the launcher call.
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

/**
 * What an item model resolved to. The stand-in has no models: every item is its flat
 * {@code <ns>:item/<path>} texture.
 */
public class ItemStackRenderState {
    /** The resolved item, or null when the state is empty. */
    private Item item;

    /** Filled by {@link ItemModelResolver}; null empties the state. */
    void setItem(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    /** The item's own texture as its particle material, or null when the state is empty. */
    public Material.Baked pickParticleMaterial(RandomSource random) {
        if (item == null) return null;
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) return null;
        return new Material.Baked(new TextureAtlasSprite(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath())));
    }
}
