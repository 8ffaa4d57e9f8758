// Stand-in for Minecraft's fluid state: only what the mod and the launcher call.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid in a block, if any. */
public record FluidState(Fluid fluid, boolean isSource) {
    public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, false);

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    public boolean is(TagKey<Fluid> tag) {
        return tag.contains(fluid.id());
    }
}
