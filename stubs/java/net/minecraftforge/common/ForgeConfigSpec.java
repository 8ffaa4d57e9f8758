// Stand-in for Forge's config spec: only what the mod and the launcher call.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A tree of typed config values backed by one TOML file. Values are declared through a
 * {@link Builder}; {@link #load(Path)} fills them from disk, correcting anything invalid.
 */
public final class ForgeConfigSpec {

    private static final Logger LOGGER = LoggerFactory.getLogger("Forge config");

    /** Values in definition order; the file is written in this order. */
    private final List<ConfigValue<?>> values;
    /** Every pushed section path, in first-push order, with its comment (possibly empty). */
    private final Map<List<String>, List<String>> sections;
    // Volatile so a thread that sees loaded == true also sees the values set before it.
    private volatile boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, List<String>> sections) {
        this.values = List.copyOf(values);
        this.sections = sections;
        for (ConfigValue<?> v : this.values) {
            v.spec = this;
        }
    }

    /** True between a successful {@link #load(Path)} and the next {@link #unload()}. */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads values from {@code file}. A missing file is created with every default; an existing
     * one is read, invalid or missing entries fall back to their defaults (with a warning), and
     * the file is rewritten if anything had to be corrected.
     *
     * @throws UncheckedIOException if the file can't be read or written
     */
    public void load(Path file) {
        try {
            if (Files.notExists(file)) {
                values.forEach(ConfigValue::reset);
                write(file);
            } else if (readInto(file)) {
                write(file);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load config " + file, e);
        }
        loaded = true;
    }

    /** Forgets the loaded values; {@code get()} throws again until the next load. */
    public void unload() {
        loaded = false;
        values.forEach(v -> v.value = null);
    }

    /** Reads {@code file} into the values; returns true when the file needs rewriting. */
    private boolean readInto(Path file) throws IOException {
        Map<List<String>, Object> entries = new LinkedHashMap<>();
        boolean dirty = TomlReader.read(file, Files.readString(file, StandardCharsets.UTF_8), entries);
        for (ConfigValue<?> v : values) {
            String key = String.join(".", v.path);
            Object raw = entries.remove(v.path);
            if (raw == null) {
                LOGGER.warn("Config {}: missing {}, using default {}", file, key, v.defaultValue);
                v.reset();
                dirty = true;
            } else if (!v.accept(raw)) {
                LOGGER.warn("Config {}: invalid value {} for {}, using default {}",
                        file, raw, key, v.defaultValue);
                dirty = true;
            }
        }
        for (List<String> unknown : entries.keySet()) {
            // Dropped on rewrite, so a typo'd key doesn't silently linger.
            LOGGER.warn("Config {}: unknown key {}, removing it", file, String.join(".", unknown));
            dirty = true;
        }
        return dirty;
    }

    /** Writes every value's current setting (its default when nothing is loaded). */
    private void write(Path file) throws IOException {
        Map<List<String>, List<ConfigValue<?>>> bySection = new LinkedHashMap<>();
        bySection.put(List.of(), new ArrayList<>());
        sections.keySet().forEach(s -> bySection.put(s, new ArrayList<>()));
        for (ConfigValue<?> v : values) {
            bySection.get(v.path.subList(0, v.path.size() - 1)).add(v);
        }

        StringBuilder out = new StringBuilder();
        for (Map.Entry<List<String>, List<ConfigValue<?>>> e : bySection.entrySet()) {
            List<String> section = e.getKey();
            if (!section.isEmpty()) {
                List<String> comment = sections.get(section);
                // A section with neither values nor comment adds nothing; its children carry the path.
                if (e.getValue().isEmpty() && comment.isEmpty()) continue;
                if (out.length() > 0) out.append('\n');
                comment.forEach(c -> out.append("# ").append(c).append('\n'));
                out.append('[').append(tomlPath(section)).append("]\n");
            }
            boolean first = true;
            for (ConfigValue<?> v : e.getValue()) {
                String extra = v.extraComment();
                // Blank lines only separate commented entries; bare ones (like the colors) stay compact.
                if (!first && (!v.comment.isEmpty() || extra != null)) out.append('\n');
                first = false;
                v.comment.forEach(c -> out.append("# ").append(c).append('\n'));
                if (extra != null) out.append("# ").append(extra).append('\n');
                Object current = v.value != null ? v.value : v.defaultValue;
                out.append(tomlKey(v.path.get(v.path.size() - 1))).append(" = ")
                        .append(toToml(current)).append('\n');
            }
        }
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        Files.writeString(file, out, StandardCharsets.UTF_8);
    }

    private static String tomlPath(List<String> path) {
        StringJoiner j = new StringJoiner(".");
        path.forEach(p -> j.add(tomlKey(p)));
        return j.toString();
    }

    private static String tomlKey(String key) {
        return key.matches("[A-Za-z0-9_-]+") ? key : quote(key);
    }

    private static String toToml(Object v) {
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d)) return "nan";
            if (Double.isInfinite(d)) return d > 0 ? "inf" : "-inf";
            // Double.toString always has a '.' or exponent, so the value reads back as a float.
            return Double.toString(d);
        }
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Enum<?> e) return quote(e.name());
        return quote(String.valueOf(v));
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\t' -> b.append("\\t");
                case '\r' -> b.append("\\r");
                default -> {
                    if (c < 0x20 || c == 0x7F) b.append(String.format("\\u%04X", (int) c));
                    else b.append(c);
                }
            }
        }
        return b.append('"').toString();
    }

    private static List<String> splitPath(String path) {
        List<String> parts = Arrays.asList(path.split("\\.", -1));
        if (parts.stream().anyMatch(String::isEmpty)) {
            throw new IllegalArgumentException("Bad config path '" + path + "'");
        }
        return parts;
    }

    /** Declares values and sections; {@link #comment} applies to the next define or push. */
    public static final class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, List<String>> sections = new LinkedHashMap<>();
        private final Deque<String> current = new ArrayDeque<>();
        private List<String> pendingComment = List.of();

        /** Sets the comment lines for the next define or push. */
        public Builder comment(String... lines) {
            List<String> split = new ArrayList<>();
            // Embedded newlines would break the '#' prefix, so each becomes its own line.
            for (String l : lines) split.addAll(Arrays.asList(l.split("\n", -1)));
            pendingComment = List.copyOf(split);
            return this;
        }

        /** Enters a section; dotted paths enter several levels, the comment goes on the last. */
        public Builder push(String path) {
            for (String part : splitPath(path)) {
                current.addLast(part);
                List<String> key = List.copyOf(current);
                sections.putIfAbsent(key, List.of());
            }
            if (!pendingComment.isEmpty()) sections.put(List.copyOf(current), pendingComment);
            pendingComment = List.of();
            return this;
        }

        /** Leaves the innermost section. */
        public Builder pop() {
            if (current.isEmpty()) throw new IllegalStateException("pop() without matching push()");
            current.removeLast();
            return this;
        }

        /** A double kept within [min, max]. */
        public DoubleValue defineInRange(String name, double def, double min, double max) {
            if (!(min <= def && def <= max)) {
                throw new IllegalArgumentException("Default " + def + " of " + name + " outside " + min + " ~ " + max);
            }
            return add(new DoubleValue(path(name), def, takeComment(), min, max));
        }

        /** An int kept within [min, max]. */
        public IntValue defineInRange(String name, int def, int min, int max) {
            if (!(min <= def && def <= max)) {
                throw new IllegalArgumentException("Default " + def + " of " + name + " outside " + min + " ~ " + max);
            }
            return add(new IntValue(path(name), def, takeComment(), min, max));
        }

        /** A boolean. */
        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), def, takeComment()));
        }

        /** One constant of {@code def}'s enum, stored by name. */
        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) {
            return add(new EnumValue<>(path(name), def, takeComment()));
        }

        /** A value of {@code def}'s type that {@code validator} must accept. */
        public <T> ConfigValue<T> define(String name, T def, Predicate<Object> validator) {
            Objects.requireNonNull(def, "default");
            if (!validator.test(def)) {
                throw new IllegalArgumentException("Default " + def + " of " + name + " fails its validator");
            }
            return add(new ConfigValue<>(path(name), def, takeComment(), validator));
        }

        /** Finishes the spec; every push must have been popped. */
        public ForgeConfigSpec build() {
            if (!current.isEmpty()) {
                throw new IllegalStateException("Unclosed config section " + String.join(".", current));
            }
            return new ForgeConfigSpec(values, new LinkedHashMap<>(sections));
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(current);
            p.addAll(splitPath(name));
            List<String> result = List.copyOf(p);
            for (ConfigValue<?> v : values) {
                if (v.path.equals(result)) throw new IllegalArgumentException("Duplicate config key " + name);
            }
            return result;
        }

        private List<String> takeComment() {
            List<String> c = pendingComment;
            pendingComment = List.of();
            return c;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            return v;
        }
    }

    /** One config entry; {@link #get()} works only while its spec is loaded. */
    public static class ConfigValue<T> {

        final List<String> path;
        final T defaultValue;
        final List<String> comment;
        private final Predicate<Object> validator;
        ForgeConfigSpec spec;
        T value;

        ConfigValue(List<String> path, T defaultValue, List<String> comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        /**
         * The loaded value.
         *
         * @throws IllegalStateException if the spec isn't built or loaded yet
         */
        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Config value " + String.join(".", path) + " read before its config was loaded");
            }
            return value;
        }

        /** The declared default. */
        public T getDefault() {
            return defaultValue;
        }

        /** Section names followed by the key. */
        public List<String> getPath() {
            return path;
        }

        void reset() {
            value = defaultValue;
        }

        /** Takes {@code raw} if valid, else the default; returns whether it was valid. */
        boolean accept(Object raw) {
            T converted = convert(raw);
            value = converted != null ? converted : defaultValue;
            return converted != null;
        }

        /** The TOML value as a T, or null if it is the wrong type or not allowed. */
        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            Object v = coerce(raw, defaultValue);
            // Safe: coerce only returns instances of the default's class.
            return v != null && validator.test(v) ? (T) v : null;
        }

        /** An extra comment line describing the allowed values, or null. */
        String extraComment() {
            return null;
        }

        /** Converts TOML's Long/Double/String/Boolean to the default's class, or null. */
        private static Object coerce(Object raw, Object def) {
            if (def instanceof Integer) {
                return raw instanceof Long l && l == l.intValue() ? l.intValue() : null;
            }
            if (def instanceof Double) {
                return raw instanceof Long || raw instanceof Double ? ((Number) raw).doubleValue() : null;
            }
            if (def instanceof Enum<?> e) {
                return raw instanceof String s ? enumByName(e.getDeclaringClass(), s) : null;
            }
            return def.getClass().isInstance(raw) ? raw : null;
        }
    }

    private static <E extends Enum<E>> E enumByName(Class<E> type, String name) {
        for (E c : type.getEnumConstants()) {
            if (c.name().equalsIgnoreCase(name)) return c;
        }
        return null;
    }

    /** A double within a range. */
    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double def, List<String> comment, double min, double max) {
            super(path, def, comment, o -> true);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            // Whole numbers are accepted too: "difficulty = 2" is a natural thing to type.
            if (!(raw instanceof Long || raw instanceof Double)) return null;
            double d = ((Number) raw).doubleValue();
            return d >= min && d <= max ? d : null;
        }

        @Override
        String extraComment() {
            return "Range: " + min + " ~ " + max;
        }
    }

    /** An int within a range. */
    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int def, List<String> comment, int min, int max) {
            super(path, def, comment, o -> true);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            return raw instanceof Long l && l >= min && l <= max ? (int) (long) l : null;
        }

        @Override
        String extraComment() {
            return "Range: " + min + " ~ " + max;
        }
    }

    /** A boolean. */
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, List<String> comment) {
            super(path, def, comment, o -> true);
        }

        @Override
        Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }

    /** An enum constant, stored by name and matched ignoring case. */
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> type;

        EnumValue(List<String> path, E def, List<String> comment) {
            super(path, def, comment, o -> true);
            this.type = def.getDeclaringClass();
        }

        @Override
        E convert(Object raw) {
            return raw instanceof String s ? enumByName(type, s) : null;
        }

        @Override
        String extraComment() {
            StringJoiner j = new StringJoiner(", ", "Allowed Values: ", "");
            for (E c : type.getEnumConstants()) j.add(c.name());
            return j.toString();
        }
    }

    /**
     * Reads the subset of TOML this spec writes: table headers, {@code key = value} with strings,
     * numbers and booleans, comments and blank lines. Bad lines are skipped with a warning.
     */
    private static final class TomlReader {
        private final String line;
        private int pos;

        private TomlReader(String line) {
            this.line = line;
        }

        /** Fills {@code out} with full key paths; returns true if any line had to be skipped. */
        static boolean read(Path file, String text, Map<List<String>, Object> out) {
            boolean bad = false;
            List<String> table = List.of();
            if (text.startsWith("\uFEFF")) text = text.substring(1);
            String[] lines = text.split("\r?\n", -1);
            for (int n = 0; n < lines.length; n++) {
                TomlReader r = new TomlReader(lines[n]);
                try {
                    r.skipSpace();
                    if (r.atEnd()) continue;
                    if (r.peek() == '[') {
                        // Cleared first so keys under a broken header don't land in the previous table.
                        table = null;
                        r.pos++;
                        List<String> header = r.keyPath();
                        r.expect(']');
                        r.expectEnd();
                        table = header;
                    } else if (table == null) {
                        bad = true; // already warned about the header
                    } else {
                        List<String> key = new ArrayList<>(table);
                        key.addAll(r.keyPath());
                        r.expect('=');
                        Object value = r.value();
                        r.expectEnd();
                        if (out.putIfAbsent(List.copyOf(key), value) != null) {
                            LOGGER.warn("Config {} line {}: duplicate key {}, keeping the first", file, n + 1,
                                    String.join(".", key));
                            bad = true;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    LOGGER.warn("Config {} line {}: {}, ignoring it", file, n + 1, e.getMessage());
                    bad = true;
                }
            }
            return bad;
        }

        private List<String> keyPath() {
            List<String> parts = new ArrayList<>();
            while (true) {
                skipSpace();
                if (atEnd()) throw new IllegalArgumentException("missing key");
                char c = peek();
                if (c == '"' || c == '\'') {
                    parts.add(string());
                } else {
                    int start = pos;
                    while (!atEnd() && (Character.isLetterOrDigit(peek()) || peek() == '_' || peek() == '-')) pos++;
                    if (start == pos) throw new IllegalArgumentException("bad key");
                    parts.add(line.substring(start, pos));
                }
                skipSpace();
                if (atEnd() || peek() != '.') return parts;
                pos++; // dotted key: another part follows
            }
        }

        private Object value() {
            skipSpace();
            if (atEnd()) throw new IllegalArgumentException("missing value");
            char c = peek();
            if (c == '"' || c == '\'') return string();
            int start = pos;
            while (!atEnd() && !Character.isWhitespace(peek()) && peek() != '#') pos++;
            String token = line.substring(start, pos);
            switch (token) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "inf", "+inf": return Double.POSITIVE_INFINITY;
                case "-inf": return Double.NEGATIVE_INFINITY;
                case "nan", "+nan", "-nan": return Double.NaN;
                default: break;
            }
            String digits = token.replace("_", "");
            try {
                if (digits.matches("[+-]?\\d+")) return Long.parseLong(digits);
                if (digits.matches("[+-]?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) return Double.parseDouble(digits);
            } catch (NumberFormatException e) {
                // Integer too big for a long: fall through to the error below.
            }
            throw new IllegalArgumentException("unsupported value '" + token + "'");
        }

        private String string() {
            char quote = line.charAt(pos++);
            StringBuilder b = new StringBuilder();
            while (!atEnd()) {
                char c = line.charAt(pos++);
                if (c == quote) return b.toString();
                if (c == '\\' && quote == '"') {
                    if (atEnd()) break;
                    char e = line.charAt(pos++);
                    switch (e) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case '"' -> b.append('"');
                        case '\\' -> b.append('\\');
                        case 'u', 'U' -> {
                            int len = e == 'u' ? 4 : 8;
                            if (pos + len > line.length()) throw new IllegalArgumentException("bad escape");
                            try {
                                b.appendCodePoint(Integer.parseInt(line.substring(pos, pos + len), 16));
                            } catch (IllegalArgumentException ex) {
                                throw new IllegalArgumentException("bad escape");
                            }
                            pos += len;
                        }
                        default -> throw new IllegalArgumentException("bad escape \\" + e);
                    }
                } else {
                    b.append(c);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }

        private void expect(char c) {
            skipSpace();
            if (atEnd() || peek() != c) throw new IllegalArgumentException("expected '" + c + "'");
            pos++;
        }

        /** Only whitespace or a comment may follow a complete line. */
        private void expectEnd() {
            skipSpace();
            if (!atEnd() && peek() != '#') throw new IllegalArgumentException("unexpected text after value");
        }

        private void skipSpace() {
            while (!atEnd() && (peek() == ' ' || peek() == '\t')) pos++;
            if (!atEnd() && peek() == '#') pos = line.length();
        }

        private boolean atEnd() {
            return pos >= line.length();
        }

        private char peek() {
            return line.charAt(pos);
        }
    }
}
