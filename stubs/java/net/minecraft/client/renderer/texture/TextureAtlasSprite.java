// Stand-in for Minecraft's atlas sprite: only what the mod and the launcher call.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** One texture on an atlas, known by its id such as {@code hooked:item/golden_carp}. */
public record TextureAtlasSprite(Identifier id) {
}
