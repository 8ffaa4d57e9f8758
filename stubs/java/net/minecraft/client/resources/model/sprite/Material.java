// Stand-in for Minecraft's sprite material: only what the mod and the launcher call.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A texture reference; the stand-in only needs the baked form, which holds the sprite. */
public final class Material {
    private Material() {}

    /** A material resolved to its sprite on the atlas. */
    public record Baked(TextureAtlasSprite sprite) {
    }
}
