// Stand-in host launcher: starts the game on the client dist and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraftforge.api.distmarker.Dist;

/**
 * The stand-in's start: boots {@link Game} in the working folder, runs 20 ticks a second in
 * real time and applies each console line between two ticks. {@code /...} runs a command as
 * the player; the other verbs do what keys and mouse would (see README).
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws InterruptedException {
        Path dir = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath();
        boolean river = !Boolean.getBoolean("standin.noriver");
        Game game = new Game(dir, Dist.CLIENT, river, System.out::println);
        var lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (var in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (java.io.IOException ignored) {
                // the console closed: the game runs on until it stops
            }
            lines.add("quit");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        int wait = 0;
        while (!game.stopped()) {
            while (wait == 0 && !lines.isEmpty()) {
                String line = lines.poll();
                if (line.startsWith("tick ")) wait = Integer.parseInt(line.substring(5).trim());
                else game.run(line).forEach(System.out::println);
            }
            game.tick();
            if (wait > 0) wait--;
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
        }
        game.quit();
        System.out.println("Stopped.");
        System.exit(0);
    }
}
