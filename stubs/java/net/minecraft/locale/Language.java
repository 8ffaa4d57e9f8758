// Stand-in for Minecraft's language table: only what the mod and the launcher call.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** en_us translations of Minecraft and of every mod that META-INF/mods.toml declares. */
public final class Language {
    private static Map<String, String> table;

    private Language() {
    }

    /** The translation of a key, else the fallback, else the key itself. */
    public static synchronized String get(String key, String fallback) {
        // Loaded once and kept, while Minecraft replaces its table when the language changes or
        // resources reload.
        if (table == null) table = load();
        String s = table.get(key);
        return s != null ? s : fallback != null ? fallback : key;
    }

    public static boolean has(String key) {
        get(key, null);
        return table.containsKey(key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        try {
            var loader = Language.class.getClassLoader();
            java.util.Set<String> namespaces = new java.util.LinkedHashSet<>(java.util.List.of("minecraft"));
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (var in = url.openStream()) {
                    var m = java.util.regex.Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"")
                            .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) namespaces.add(m.group(1));
                }
            }
            for (String ns : namespaces) {
                for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                .forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            // One unreadable file fails every lookup here; Minecraft logs it and skips that file.
            throw new IllegalStateException("Cannot read language files", e);
        }
        return out;
    }
}
