// Stand-in for Minecraft's liquid block: only what the mod and the launcher call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

/** A block of still source fluid. */
public class LiquidBlock extends Block {
    private final FluidState fluid;

    public LiquidBlock(FluidState fluid, Properties properties) {
        super(properties.noCollision());
        this.fluid = fluid;
    }

    public FluidState fluidState() {
        return fluid;
    }
}
