// Stand-in for Forge's input events: only what the mod and the launcher call.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** Input events. */
public final class InputEvent {
    private InputEvent() {
    }

    /** A bound key triggered an interaction. */
    public static final class InteractionKeyMappingTriggered {
        private InteractionKeyMappingTriggered() {
        }

        /** The Use key is about to use the item in hand; cancelling skips the use. */
        public static final class UseItem {
            public static final CancellableEventBus<UseItem> BUS = new CancellableEventBus<>();
            private final InteractionHand hand;
            private boolean swingHand = true;

            public UseItem(InteractionHand hand) {
                this.hand = hand;
            }

            public InteractionHand getHand() {
                return hand;
            }

            public void setSwingHand(boolean value) {
                swingHand = value;
            }

            public boolean shouldSwingHand() {
                return swingHand;
            }
        }
    }
}
