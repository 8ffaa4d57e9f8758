// Stand-in for Mojang's brigadier: only what the mod and the launcher call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

/** A node matched by one exact word. */
public class LiteralCommandNode<S> extends CommandNode<S> {

    /** A node for the word {@code literal}. */
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    /** The exact word this node matches. */
    public String getLiteral() {
        return getName();
    }
}
