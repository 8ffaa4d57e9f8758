// Stand-in for Forge's game paths: only what the mod and the launcher call.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** Folders under the game folder; the launcher sets the game folder. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path gameDir = Path.of(".");
    private final String sub;

    FMLPaths(String sub) {
        this.sub = sub;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return sub.isEmpty() ? gameDir : gameDir.resolve(sub);
    }
}
