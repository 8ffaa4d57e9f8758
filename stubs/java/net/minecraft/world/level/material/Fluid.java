// Stand-in for Minecraft's fluid: only what the mod and the launcher call.
package net.minecraft.world.level.material;

import net.minecraft.resources.Identifier;

/** A fluid kind. */
public record Fluid(Identifier id) {
}
