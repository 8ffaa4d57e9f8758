// Stand-in for Forge's config spec: only what the mod and the launcher call.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.slf4j.LoggerFactory;

/**
 * Values declared in nested sections, loaded from a TOML file: written with the defaults when
 * missing; a missing or invalid value takes its default and the file is rewritten.
 */
public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file (or writes the defaults), correcting what is invalid. */
    public void load(Path file) {
        try {
            Map<String, String> raw = new HashMap<>();
            boolean exists = Files.exists(file);
            if (exists) {
                String section = "";
                for (String line : Files.readAllLines(file)) {
                    line = line.strip();
                    // Headers are taken literally, so a quoted key or a [[array]] table is not
                    // read as TOML would read it.
                    if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).strip() + ".";
                    else if (!line.isEmpty() && !line.startsWith("#") && line.contains("=")) {
                        int eq = line.indexOf('=');
                        // Everything after the first = is the value, so a trailing # comment stays
                        // in it; the value then fails to parse and falls back to its default,
                        // while a real TOML parser drops such comments.
                        raw.put(section + line.substring(0, eq).strip(), line.substring(eq + 1).strip());
                    }
                }
            }
            boolean rewrite = !exists;
            for (ConfigValue<?> v : values) {
                String text = raw.get(String.join(".", v.path));
                if (!v.read(text)) {
                    if (text != null || exists) {
                        LoggerFactory.getLogger("Forge config").warn("{}: invalid or missing {}, using {}", file, v.path, v.def);
                    }
                    rewrite = true;
                }
            }
            if (rewrite) write(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loaded = true;
    }

    private void write(Path file) throws IOException {
        StringBuilder out = new StringBuilder();
        String section = null;
        for (ConfigValue<?> v : values) {
            String s = String.join(".", v.path.subList(0, v.path.size() - 1));
            if (!s.equals(section)) {
                out.append("\n[").append(s).append("]\n");
                section = s;
            }
            for (String c : v.comment) out.append("\t#").append(c).append('\n');
            out.append('\t').append(v.path.getLast()).append(" = ").append(v.format(v.value)).append('\n');
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString().stripLeading());
    }

    /** Declares values; comments apply to the next define. */
    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private List<String> comment = List.of();

        public Builder comment(String... lines) {
            comment = List.of(lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // A comment given before push is dropped here, while Forge's builder keeps it and
            // writes it as the section's comment.
            comment = List.of();
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        private <V extends ConfigValue<?>> V add(V v, String name, String range) {
            v.path = new ArrayList<>(path);
            v.path.add(name);
            v.comment = new ArrayList<>(comment);
            if (range != null) v.comment.add(range);
            comment = List.of();
            values.add(v);
            return v;
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(def, min, max), name, " Range: " + min + " ~ " + max);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(def, min, max), name, " Range: " + min + " ~ " + max);
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(def), name, null);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
            return add(new EnumValue<>(def), name, " Allowed Values: "
                    + String.join(", ", java.util.Arrays.stream(def.getDeclaringClass().getEnumConstants()).map(Enum::name).toList()));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T def, Predicate<Object> validator) {
            // Only string values are declared this way by the mod.
            return add(new ConfigValue<>(def, s -> (T) unquote(s), validator), name, null);
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : null;
    }

    /** One value; reading it before its spec is loaded throws IllegalStateException. */
    public static class ConfigValue<T> {
        private final T def;
        private final Function<String, T> parser;
        private final Predicate<Object> valid;
        private T value;
        private ForgeConfigSpec spec;
        List<String> path;
        List<String> comment;

        ConfigValue(T def, Function<String, T> parser, Predicate<Object> valid) {
            this.def = def;
            this.value = def;
            this.parser = parser;
            this.valid = valid;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }

        public T getDefault() {
            return def;
        }

        /** Takes the file's text; false (and the default) when it is missing or invalid. */
        boolean read(String text) {
            T parsed = null;
            try {
                parsed = text == null ? null : parser.apply(text);
            } catch (RuntimeException ignored) {
                // not a value of this type
            }
            boolean ok = parsed != null && valid.test(parsed);
            value = ok ? parsed : def;
            return ok;
        }

        String format(Object v) {
            // Strings and enum names are quoted with no escaping, and unquote does not unescape
            // either, unlike TOML writers, which escape quotes and backslashes.
            return v instanceof String || v instanceof Enum ? "\"" + v + "\"" : String.valueOf(v);
        }
    }

    /** A number within bounds. */
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) {
            super(def, Double::parseDouble, o -> (Double) o >= min && (Double) o <= max);
        }
    }

    /** A whole number within bounds. */
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) {
            super(def, Integer::parseInt, o -> (Integer) o >= min && (Integer) o <= max);
        }
    }

    /** true or false. */
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) {
            super(def, s -> s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null, o -> true);
        }
    }

    /** One of an enum's names, in any case. */
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(E def) {
            super(def, s -> Enum.valueOf(def.getDeclaringClass(), unquote(s).toUpperCase(java.util.Locale.ROOT)), o -> true);
        }
    }
}
