// Stand-in for Minecraft's item render state: only what the mod and the launcher call.
package net.minecraft.client.renderer.item;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

/** What an item model resolved to; with no models here, each item is its flat {@code <ns>:item/<path>} texture. */
public class ItemStackRenderState {
    /** Set by {@link ItemModelResolver}; null when empty. */
    Item item;

    /** The item's texture, or null when empty. */
    public Material.Baked pickParticleMaterial(RandomSource random) {
        if (item == null) return null;
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return new Material.Baked(new TextureAtlasSprite(Identifier.fromNamespaceAndPath(id.getNamespace(),
                "item/" + id.getPath())));
    }
}
