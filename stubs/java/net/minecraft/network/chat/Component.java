// Stand-in for Minecraft's text component: only what the mod and the launcher call.
package net.minecraft.network.chat;

import java.util.List;

/** Styled text: a literal or a translation key with arguments, plus appended siblings. */
public interface Component {

    /** The plain text, translated, with every sibling appended. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    /** This component's own text, without its siblings. */
    String ownText();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, null, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(null, key, fallback, args);
    }
}
