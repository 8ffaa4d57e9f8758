package dev.hooked.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Flat black item silhouettes and the {@code ?} mystery tile. The item's particle material is picked
 * from its render state and its sprite is blitted from the atlas as a single black quad.
 */
public final class Silhouettes {
    /**
     * Shared by every call and overwritten each time, so the state is only valid until the next
     * call.
     */
    private static final ItemStackRenderState STATE = new ItemStackRenderState();
    /** Reseeded on every call so the material pick stays stable. */
    private static final RandomSource RANDOM = RandomSource.create();

    private Silhouettes() {}

    /**
     * Paints {@code stack}'s particle sprite as a single black 16x16 shape; draws nothing if the
     * model has no particle material.
     */
    public static void item(GuiGraphicsExtractor g, ItemStack stack, int x, int y) {
        Minecraft mc = Minecraft.getInstance();
        mc.getItemModelResolver().updateForTopItem(STATE, stack, ItemDisplayContext.GUI, mc.level, null, 0);
        // Seeding with zero on each call makes the same stack pick the same material on every
        // frame.
        RANDOM.setSeed(0L);
        Material.Baked material = STATE.pickParticleMaterial(RANDOM);
        if (material != null) {
            // The opaque black tint multiplies every texel to black while the sprite's alpha keeps
            // the outline.
            g.blitSprite(RenderPipelines.GUI_TEXTURED, material.sprite(), x, y, 16, 16, 0xFF000000);
        }
    }

    /** The item's own silhouette with a small question mark drawn over it. */
    public static void mystery(GuiGraphicsExtractor g, Font font, ItemStack stack, int x, int y) {
        item(g, stack, x, y);
        g.pose().pushMatrix();
        // The question mark is centred on the 16-pixel tile and sits a little above the middle.
        g.pose().translate(x + 8, y + 5);
        g.pose().scale(0.75f, 0.75f);
        // After the 0.75 scale, half the glyph width minus one centres it on the translated point.
        g.text(font, "?", -font.width("?") / 2 + 1, 0, 0xFFFFFFFF, true);
        g.pose().popMatrix();
    }
}
