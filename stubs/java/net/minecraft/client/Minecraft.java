// Stand-in for Minecraft's client: only what the mod and the launcher call.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

/** The client: the local player (shared with the server), its level view, GUI, options and input. */
public class Minecraft {
    private static Minecraft instance;

    public ServerPlayer player;
    public ClientLevel level;
    public final Gui gui = new Gui(this);
    public final Options options = new Options();
    public final Font font = new Font();
    public MultiPlayerGameMode gameMode;
    public final File gameDirectory;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    private final Window window = new Window();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final SoundManager soundManager = new SoundManager();
    private volatile boolean running = true;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Paused while a pause screen is open. */
    public boolean isPaused() {
        return gui.screen() != null && gui.screen().isPauseScreen();
    }

    /** Asks the game to close. */
    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
