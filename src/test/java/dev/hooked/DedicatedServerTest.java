/*
 * Boots the game for the dedicated-server dist inside a fresh class loader built from the test's
 * own classpath. The test then checks that the mod's main class was loaded and that no class
 * compiled into dev/hooked/client was. Because the loader's parent is the platform loader, every
 * application class is defined anew by it, so findLoadedClass reflects only what this one boot
 * touched.
 */
package dev.hooked;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J1: on the dedicated-server dist the mod loads without touching a client class. */
class DedicatedServerTest {
    @TempDir
    Path dir;

    /** Loads the whole classpath afresh, so it can tell which classes the game loaded. */
    static final class Isolated extends URLClassLoader {
        Isolated(URL[] urls) {
            // The platform parent cannot see the application classpath, so game and mod classes
            // are not borrowed from the test's own loader.
            super(urls, ClassLoader.getPlatformClassLoader());
        }

        boolean loaded(String name) {
            // Non-null only once this loader has loaded the class.
            return findLoadedClass(name) != null;
        }
    }

    @Test
    void noClientClassIsLoaded() throws Exception {
        // Each entry of java.class.path, split on the platform separator, becomes a URL for the
        // isolated loader.
        URL[] urls = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(p -> {
                    try {
                        return new File(p).toURI().toURL();
                    } catch (java.net.MalformedURLException e) {
                        throw new IllegalStateException(e);
                    }
                }).toArray(URL[]::new);
        try (Isolated loader = new Isolated(urls)) {
            // Dist is fetched through the isolated loader, because the test's own Dist class is a
            // different type there and would not match the constructor.
            Class<?> dist = loader.loadClass("net.minecraftforge.api.distmarker.Dist");
            Object server = dist.getField("DEDICATED_SERVER").get(null);
            Consumer<String> out = s -> { };
            // Same constructor TestGame calls, but with DEDICATED_SERVER, the river on and output
            // thrown away.
            loader.loadClass("standin.Game").getConstructor(Path.class, dist, boolean.class, Consumer.class)
                    .newInstance(dir, server, true, out);
            // Proves the mod really loaded, so the absence checks below mean something.
            assertTrue(loader.loaded("dev.hooked.Hooked"));
            // The client package folder is found through the test loader's copy of Hooked, then
            // each .class file name is turned into a class name and checked.
            Path client = Path.of(modClass().getProtectionDomain().getCodeSource().getLocation().toURI())
                    .resolve("dev/hooked/client");
            try (var files = Files.list(client)) {
                files.map(f -> "dev.hooked.client." + f.getFileName().toString().replace(".class", ""))
                        .forEach(name -> assertFalse(loader.loaded(name), name));
            }
        }
    }

    private static Class<?> modClass() {
        return Hooked.class;
    }
}
