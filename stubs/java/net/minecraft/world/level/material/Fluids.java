// Stand-in for Minecraft's fluid list: only what the mod and the launcher call.
package net.minecraft.world.level.material;

import net.minecraft.resources.Identifier;

/** Vanilla fluids. */
public final class Fluids {
    public static final Fluid EMPTY = new Fluid(Identifier.withDefaultNamespace("empty"));
    public static final Fluid WATER = new Fluid(Identifier.withDefaultNamespace("water"));

    private Fluids() {
    }
}
