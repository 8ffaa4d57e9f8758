// Stand-in for Minecraft's option value: only what the mod and the launcher call.
package net.minecraft.client;

/** One option's value. */
public final class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T v) {
        value = v;
    }
}
