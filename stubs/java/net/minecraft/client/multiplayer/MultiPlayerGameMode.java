// Stand-in for Minecraft's client game mode: only what the mod and the launcher call.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * What the player's clicks do. As in vanilla, an item or block use runs once on the client's
 * level and once on the server's; menu clicks go to the one shared menu.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        use(minecraft.level, player, hand);
        return use(player.level(), player, hand);
    }

    private static InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level, player, hand);
    }

    public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        useItemOn(minecraft.level, player, hand, hit);
        return useItemOn(player.level(), player, hand, hit);
    }

    /**
     * Forge's event first; then, unless sneaking with something in hand skips it, the block's
     * answer to the held item and its empty-hand use; then the item's own use on the block.
     */
    private static InteractionResult useItemOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        var event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit, level);
        if (PlayerInteractEvent.RightClickBlock.BUS.post(event)) return InteractionResult.FAIL;
        ItemStack stack = player.getItemInHand(hand);
        boolean skipBlock = player.isSecondaryUseActive()
                && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (event.getUseBlock() == Result.ALLOW || (event.getUseBlock() != Result.DENY && !skipBlock)) {
            BlockState state = level.getBlockState(hit.getBlockPos());
            InteractionResult r = state.useItemOn(stack, level, player, hand, hit);
            if (r.consumesAction()) return r;
            if (r == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                r = state.useWithoutItem(level, player, hit);
                if (r.consumesAction()) return r;
            }
        }
        if (event.getUseItem() != Result.DENY && !stack.isEmpty()) {
            return stack.getItem().useOn(new UseOnContext(level, player, hand, hit));
        }
        return InteractionResult.PASS;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        var player = minecraft.player;
        if (player.containerMenu.containerId == containerId) player.containerMenu.clickMenuButton(player, buttonId);
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slot, button, input, player);
    }
}
