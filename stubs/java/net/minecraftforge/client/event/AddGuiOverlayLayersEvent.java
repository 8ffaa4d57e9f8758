// Stand-in for Forge's HUD layer event: only what the mod and the launcher call.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Mods add their HUD layers. */
public record AddGuiOverlayLayersEvent(ForgeLayeredDraw layeredDraw) {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();

    public ForgeLayeredDraw getLayeredDraw() {
        return layeredDraw;
    }
}
