// Stand-in for Minecraft's fishing bobber: only what the mod and the launcher call.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

/**
 * A bobber. It lands a few blocks ahead of its owner and floats where it meets water. While in
 * water it waits for a lure, then a hook, then bites for a moment (the nibble); reeling in during
 * a bite is a catch.
 */
public class FishingHook extends Entity {
    private static final EntityDataAccessor<Boolean> DATA_BITING = new EntityDataAccessor<>(9, false);
    private final Player owner;
    private int nibble;
    private int timeUntilLured;
    private int timeUntilHooked;
    private final int luck;
    private final int lureSpeed;

    public FishingHook(Player owner, Level level, int luck, int lureSpeed) {
        super(level);
        this.owner = owner;
        this.luck = luck;
        this.lureSpeed = lureSpeed;
        // Thrown along the owner's look, about four and a half blocks out at a slight downward angle.
        double reach = 5.0 * Math.cos(Math.toRadians(owner.getXRot()));
        double yaw = Math.toRadians(owner.getYRot());
        double x = owner.getX() - Math.sin(yaw) * reach;
        double z = owner.getZ() + Math.cos(yaw) * reach;
        int y = (int) Math.floor(owner.getY() + 1.5);
        while (y > level.getMinY() && level.getBlockState(BlockPos.containing(x, y, z)).isAir()) y--;
        BlockPos landed = BlockPos.containing(x, y, z);
        // Floats just under the surface of water; rests on top of anything else.
        setPos(x, level.getFluidState(landed).isEmpty() ? y + 1.0 : y + 0.9, z);
        owner.fishing = this;
    }

    /** The entity the bobber is stuck in; the stand-in's bobbers never hook entities. */
    public Entity getHookedIn() {
        return null;
    }

    private boolean inWater() {
        return level().getFluidState(blockPosition()).is(FluidTags.WATER);
    }

    @Override
    public void tick() {
        boolean holdsRod = owner.getMainHandItem().getItem() instanceof FishingRodItem
                || owner.getOffhandItem().getItem() instanceof FishingRodItem;
        if (owner.isRemoved() || !holdsRod || owner.level() != level()
                || owner.position().distanceToSqr(position()) > 1024) {
            discard();
            return;
        }
        // Motion from a bite fades out; the bobber stays where it floats.
        setDeltaMovement(getDeltaMovement().scale(0.8));
        if (inWater()) catchingFish();
    }

    private void catchingFish() {
        if (nibble > 0) {
            nibble--;
            if (nibble <= 0) {
                timeUntilLured = 0;
                timeUntilHooked = 0;
                getEntityData().set(DATA_BITING, false);
            }
        } else if (timeUntilHooked > 0) {
            timeUntilHooked--;
            if (timeUntilHooked <= 0) {
                nibble = getRandom().nextIntBetweenInclusive(20, 40);
                getEntityData().set(DATA_BITING, true);
                setDeltaMovement(getDeltaMovement().add(0, -0.2 * getRandom().nextFloat(), 0));
                level().playSound(null, getX(), getY(), getZ(), SoundEvents.FISHING_BOBBER_SPLASH,
                        SoundSource.NEUTRAL, 0.25f, 1.0f);
            }
        } else if (timeUntilLured > 0) {
            timeUntilLured--;
            if (timeUntilLured <= 0) timeUntilHooked = getRandom().nextIntBetweenInclusive(20, 80);
        } else {
            timeUntilLured = Math.max(1, getRandom().nextIntBetweenInclusive(100, 600) - lureSpeed * 100);
        }
    }

    /**
     * Reels in: a bite on the line is a catch, handed to Forge's event first; returns the damage
     * the rod takes (1 for a catch, 2 on ground, else 0).
     */
    public int retrieve(ItemStack rod) {
        int damage = 0;
        if (nibble > 0) {
            List<ItemStack> loot = new ArrayList<>(List.of(new ItemStack(Items.COD)));
            var event = new ItemFishedEvent(loot, 1, this);
            if (!ItemFishedEvent.BUS.post(event)) loot.forEach(owner::addItem);
            damage = event.getRodDamage();
        } else if (!inWater()) {
            damage = 2;
        }
        discard();
        return damage;
    }

    @Override
    public void discard() {
        super.discard();
        if (owner.fishing == this) owner.fishing = null;
    }
}
