// Stand-in for Minecraft's living entity: only what the mod and the launcher call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An entity with attributes. */
public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }

    /** The luck attribute; the stand-in's players have none. */
    public float getLuck() {
        return 0f;
    }
}
