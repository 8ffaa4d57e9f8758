package dev.hooked;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraftforge.api.distmarker.Dist;

import standin.Game;

/** Boots the stand-in game in a folder, as the launcher does, and drives it line by line. */
public final class TestGame {
    public final Game game;
    /** Chat lines and printed output, in order. */
    public final List<String> out = new ArrayList<>();

    public TestGame(Path dir) {
        this(dir, true);
    }

    public TestGame(Path dir, boolean river) {
        game = new Game(dir, Dist.CLIENT, river, out::add);
        game.tick();
    }

    /** Runs console lines; returns what they printed. */
    public List<String> run(String... lines) {
        List<String> printed = new ArrayList<>();
        for (String line : lines) printed.addAll(game.run(line));
        out.addAll(printed);
        return printed;
    }

    public void ticks(int n) {
        for (int i = 0; i < n; i++) game.tick();
    }

    /** Ticks at 50 a second of wall-clock time (the reel steps by the clock) until the condition holds. */
    public boolean until(BooleanSupplier done, int maxTicks) throws InterruptedException {
        for (int i = 0; i < maxTicks; i++) {
            if (done.getAsBoolean()) return true;
            game.tick();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    public boolean said(String text) {
        return out.stream().anyMatch(l -> l.contains(text));
    }
}
