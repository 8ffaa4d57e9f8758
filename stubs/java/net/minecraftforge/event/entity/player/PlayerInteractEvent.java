// Stand-in for Forge's interaction events: only what the mod and the launcher call.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** A player's interactions. */
public final class PlayerInteractEvent {
    private PlayerInteractEvent() {
    }

    /** A use click on a block, before the block or the item sees it. */
    public static final class RightClickBlock {
        public static final CancellableEventBus<RightClickBlock> BUS = new CancellableEventBus<>();
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;
        private final BlockHitResult hit;
        private final Level level;
        private Result useBlock = Result.DEFAULT;
        private Result useItem = Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit, Level level) {
            this.player = player;
            this.hand = hand;
            this.pos = pos;
            this.hit = hit;
            this.level = level;
        }

        public Player getEntity() {
            return player;
        }

        public ItemStack getItemStack() {
            return player.getItemInHand(hand);
        }

        /**
         * Returns the level given to the constructor, which need not be the player's, while
         * Forge's event takes the level from the player.
         */
        public Level getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockHitResult getHitVec() {
            return hit;
        }

        public Result getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(Result r) {
            useBlock = r;
        }

        public Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Result r) {
            useItem = r;
        }
    }
}
