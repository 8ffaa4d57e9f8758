package dev.hooked.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Opens the fish journal screen when used. */
public class FishJournalItem extends Item {
    /**
     * Set by the client setup; the item lives in common code, so it cannot name the screen
     * itself, and a dedicated server leaves this null.
     */
    public static Runnable openScreen;

    public FishJournalItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The screen only exists on the client; the server side just confirms the use.
        if (level.isClientSide() && openScreen != null) openScreen.run();
        return InteractionResult.SUCCESS;
    }
}
