// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Fluent builder for a command node. {@code T} is the concrete builder type so chained calls
 * keep it.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    // Children are built as they are added; a root node gives same-name merging for free.
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    /** This builder as its concrete type. */
    protected abstract T getThis();

    /** Adds a child, built now, so later changes to {@code argument} do not reach this node. */
    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.addChild(argument.build());
        return getThis();
    }

    /** Sets the command run when input ends at this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Sets who may see and use this node. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /** The children added so far, already built. */
    public Collection<CommandNode<S>> getArguments() {
        return arguments.getChildren();
    }

    /** The command, or null. */
    public Command<S> getCommand() {
        return command;
    }

    /** The requirement (accepts everyone unless set). */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Builds the node with its children. */
    public abstract CommandNode<S> build();

    /** Adds the built children to {@code node}; used by subclasses' {@code build}. */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> child : getArguments()) {
            node.addChild(child);
        }
        return node;
    }
}
