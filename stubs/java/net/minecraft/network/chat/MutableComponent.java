// Stand-in for Minecraft's mutable text component: only what the mod and the launcher call.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one component class of the stand-in. */
public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withStyle(Style other) {
        style = other.applyTo(style);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    /** Translation key, or null for a literal. */
    public String getKey() {
        return key;
    }

    @Override
    public String ownText() {
        if (literal != null) return literal;
        String pattern = Language.get(key, fallback);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char d = pattern.charAt(i + 1);
                if (d == '%') {
                    out.append('%');
                    i++;
                    continue;
                }
                int index = next;
                int j = i + 1;
                // %2$s names its argument; %s takes the next one
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$') {
                    index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    j++;
                } else {
                    next++;
                }
                // This stub accepts %d as well as %s; Minecraft supports only s and %, and an
                // unknown conversion or a missing argument there leaves the whole pattern
                // unformatted, where this stub writes nothing for a missing argument.
                if (j < pattern.length() && (pattern.charAt(j) == 's' || pattern.charAt(j) == 'd')) {
                    out.append(index < args.length ? text(args[index]) : "");
                    i = j;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String text(Object arg) {
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(ownText());
        for (Component s : siblings) out.append(s.getString());
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(literal, key, fallback, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /**
     * This stub gives plain text, whereas Minecraft's toString lists contents, style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
