// Stand-in for Minecraft's screenshots: only what the mod and the launcher call.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Writes the last frame as a PNG to screenshots/&lt;name&gt;: its boxes on black, with no world and no text. */
public final class Screenshot {
    private Screenshot() {
    }

    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        BufferedImage image = new BufferedImage(target.width / downscale, target.height / downscale,
                BufferedImage.TYPE_INT_RGB);
        for (GuiGraphicsExtractor layer : target.lastFrame) {
            Graphics2D g = image.createGraphics();
            g.scale((double) image.getWidth() / layer.guiWidth(), (double) image.getHeight() / layer.guiHeight());
            layer.paint(g);
            g.dispose();
        }
        try {
            Files.createDirectories(file.getParentFile().toPath());
            ImageIO.write(image, "png", file);
            callback.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
