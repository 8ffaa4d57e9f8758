// Stand-in for Forge's layered HUD: only what the mod and the launcher call.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** The HUD as named layers drawn in order; vanilla's layers draw nothing in the stand-in. */
public final class ForgeLayeredDraw {
    public static final Identifier POST_SLEEP_STACK = Identifier.fromNamespaceAndPath("forge", "post_sleep");
    public static final Identifier CHAT_OVERLAY = Identifier.withDefaultNamespace("chat");
    public static final Identifier SCOREBOARD = Identifier.withDefaultNamespace("scoreboard");

    private final List<Identifier> order = new ArrayList<>(List.of(SCOREBOARD, CHAT_OVERLAY));
    private final List<Layer> layers = new ArrayList<>(List.of((g, dt) -> { }, (g, dt) -> { }));

    /** Adds a layer just above another one of the given stack. */
    public ForgeLayeredDraw addAbove(Identifier stack, Identifier id, Identifier above, Layer layer) {
        int at = order.indexOf(above) + 1;
        if (at == 0) at = order.size();
        order.add(at, id);
        layers.add(at, layer);
        return this;
    }

    public void render(GuiGraphicsExtractor g, DeltaTracker dt) {
        layers.forEach(l -> l.render(g, dt));
    }

    /** One HUD layer. */
    public interface Layer {
        void render(GuiGraphicsExtractor g, DeltaTracker dt);
    }
}
