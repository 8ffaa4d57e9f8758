// Stand-in for Minecraft's fishing rod: only what the mod and the launcher call.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

/** Casts a bobber, or reels the one that is out back in. */
public class FishingRodItem extends Item {

    public FishingRodItem(Properties properties) {
        super(properties);
    }

    /** The server does the work; the client only answers that the use happened. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ItemStack rod = player.getItemInHand(hand);
        if (player.fishing != null) {
            int damage = player.fishing.retrieve(rod);
            rod.hurtAndBreak(damage, player, hand);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FISHING_BOBBER_RETRIEVE,
                    SoundSource.NEUTRAL, 1.0f, 0.4f);
        } else {
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FISHING_BOBBER_THROW,
                    SoundSource.NEUTRAL, 0.5f, 0.4f);
            level.addFreshEntity(new FishingHook(player, level, 0, 0));
        }
        return InteractionResult.SUCCESS;
    }
}
