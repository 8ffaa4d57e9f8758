// Stand-in for Minecraft's entity: only what the mod and the launcher call.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Something with a position in a level. */
public abstract class Entity {
    private static int nextId = 1;

    protected Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    /** Set when the motion changed in a way clients should see at once. */
    public boolean needsSync;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void tick() {
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID id) {
        uuid = id;
    }

    public RandomSource getRandom() {
        return random;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /**
     * This gives the class's simple name, while Minecraft's gives the custom name or the entity
     * type's name.
     */
    public Component getName() {
        return Component.literal(getClass().getSimpleName());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    /**
     * This only stores the coordinates, while Minecraft's version also moves the bounding box.
     */
    public void setPos(double nx, double ny, double nz) {
        x = nx;
        y = ny;
        z = nz;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float v) {
        yRot = v;
    }

    public void setXRot(float v) {
        xRot = v;
    }

    /** The horizontal direction this entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 v) {
        deltaMovement = v;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        deltaMovement = new Vec3(dx, dy, dz);
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * This only sets the flag, while Minecraft's discard also removes the entity from its level.
     */
    public void discard() {
        removed = true;
    }
}
