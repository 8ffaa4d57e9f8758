// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.context;

import java.util.Map;

/** What a running command sees. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;
    /** A context with arguments by name. */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }
    /** Who ran the command. */
    public S getSource() { return source; }
    /** An argument's value as the class. */
    public <V> V getArgument(String name, Class<V> clazz) { return clazz.cast(arguments.get(name)); }
}
