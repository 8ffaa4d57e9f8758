// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree: a name, an optional command, a requirement and ordered children. */
public abstract class CommandNode<S> {

    private final String name;
    private Command<S> command;
    private final Predicate<S> requirement;
    // Insertion order is the order children are tried and listed in.
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
    }

    /** The node's name: the literal word, or the argument's name. */
    public String getName() {
        return name;
    }

    /** The command run when input ends at this node, or null. */
    public Command<S> getCommand() {
        return command;
    }

    /** Who may see and use this node. */
    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Whether {@code source} may see and use this node. */
    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** The children in insertion order (read-only view). */
    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    /** The child named {@code name}, or null. */
    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * Adds {@code node} as a child. A child with the same name is merged instead, so registering
     * a command twice extends it: the newer command wins and the children are merged in turn.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null) {
            existing.command = node.getCommand();
        }
        for (CommandNode<S> grandchild : node.getChildren()) {
            existing.addChild(grandchild);
        }
    }
}
