/*
 * Sets the showcase and dev system properties, then runs the client at double rate through
 * SelfTestRunTest.runToStop for up to 40000 ticks until it stops itself. It then counts the page_
 * files written under screenshots and opens one PNG to check its width and that a tooltip was
 * drawn.
 */
package dev.hooked.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J18: the showcase script runs to its end, writing each page file, and stops the client. */
class ShowcaseRunTest {
    @TempDir
    Path dir;

    @Test
    void everyPageIsWritten() throws Exception {
        // Both properties must be set before runToStop builds the TestGame. They stay set for the
        // rest of the JVM run.
        System.setProperty("hooked.showcase", "true");
        System.setProperty("hooked.dev", "true");
        var t = SelfTestRunTest.runToStop(dir, 40000);
        assertTrue(t.game.stopped());
        try (var pages = Files.list(dir.resolve("screenshots"))) {
            assertEquals(18, pages.filter(p -> p.getFileName().toString().startsWith("page_")).count());
        }
        BufferedImage page = ImageIO.read(dir.resolve("screenshots/page_13_bait_tooltip.png").toFile());
        assertEquals(960, page.getWidth());
        // Walks every pixel in row-major order, with i % width as x and i / width as y. The
        // 0xFFFFFF mask drops the alpha byte, so only the RGB value is compared with the tooltip
        // backdrop.
        assertTrue(IntStream.range(0, page.getWidth() * page.getHeight()).anyMatch(i ->
                (page.getRGB(i % page.getWidth(), i / page.getWidth()) & 0xFFFFFF) == GuiGraphicsExtractor.TOOLTIP_BACKDROP));
    }
}
