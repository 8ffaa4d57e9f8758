// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

/**
 * What {@link CommandDispatcher#parse} found: the nodes matched in order, the context (source,
 * input, parsed arguments), where reading stopped, and the error that executing would raise.
 */
public class ParseResults<S> {

    private final CommandContext<S> context;
    private final List<CommandNode<S>> nodes;
    private final StringReader reader;
    private final CommandSyntaxException exception;

    /** {@code exception} is null when the whole input matched a node that has a command. */
    public ParseResults(CommandContext<S> context, List<CommandNode<S>> nodes, StringReader reader,
            CommandSyntaxException exception) {
        this.context = context;
        this.nodes = List.copyOf(nodes);
        this.reader = reader;
        this.exception = exception;
    }

    /** Source, input and the arguments parsed so far. */
    public CommandContext<S> getContext() {
        return context;
    }

    /** The nodes matched, root excluded, in input order. */
    public List<CommandNode<S>> getNodes() {
        return nodes;
    }

    /** Reader positioned where matching stopped (the end of the input on success). */
    public StringReader getReader() {
        return reader;
    }

    /** The error executing this parse would throw, or null. */
    public CommandSyntaxException getException() {
        return exception;
    }
}
