package dev.hooked.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.hooked.TestGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J17: the dev self-test script runs to its summary and stops the client. */
class SelfTestRunTest {
    @TempDir
    Path dir;

    /** Runs the game at twice the normal tick rate (the reels keep wall-clock time) until it stops. */
    static TestGame runToStop(Path dir, int maxTicks) throws InterruptedException {
        var t = new TestGame(dir);
        for (int i = 0; i < maxTicks && !t.game.stopped(); i++) {
            t.game.tick();
            Thread.sleep(10);
        }
        return t;
    }

    @Test
    void scriptPassesAndStops() throws Exception {
        System.setProperty("hooked.selftest", "true");
        var log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            var t = runToStop(dir, 20000);
            assertTrue(t.game.stopped());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("HOOKED-TEST DONE 24 passed, 0 failed"), log.toString());
        assertTrue(Files.exists(dir.resolve("screenshots/10_trophy.png")));
    }
}
