// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.context;

import java.lang.invoke.MethodType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a running command sees: who ran it, the input line and the parsed arguments. */
public class CommandContext<S> {

    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    /** {@code arguments} maps argument names to parsed values; it is copied. */
    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = Collections.unmodifiableMap(new LinkedHashMap<>(arguments));
    }

    /** Who ran the command. */
    public S getSource() {
        return source;
    }

    /** The whole input line. */
    public String getInput() {
        return input;
    }

    /**
     * The parsed value of argument {@code name}.
     *
     * @throws IllegalArgumentException if there is no such argument or it is not a {@code clazz}
     */
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        // Callers may ask for int.class; values are always stored boxed.
        Class<?> boxed = MethodType.methodType(clazz).wrap().returnType();
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }
}
