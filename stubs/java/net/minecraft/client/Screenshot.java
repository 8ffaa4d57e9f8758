// Stand-in for Minecraft's screenshots: only what the mod and the launcher call.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Writes the last recorded frame, as text, to screenshots/&lt;name&gt;; the stand-in draws no pixels. */
public final class Screenshot {
    private Screenshot() {
    }

    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), target.lastFrame.get());
            callback.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
