// Stand-in for Forge's event bus (eventbus 7): only what the mod and the launcher call.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Listeners of one event type, called in the order they were added. */
public class EventBus<E> {
    private static final List<EventBus<?>> ALL = new ArrayList<>();
    protected final List<Predicate<E>> listeners = new ArrayList<>();

    public EventBus() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public void addListener(Consumer<E> listener) {
        listeners.add(e -> {
            listener.accept(e);
            return false;
        });
    }

    /** Posts an event; true when a listener cancelled it (only cancellable buses can). */
    public boolean post(E event) {
        for (Predicate<E> l : List.copyOf(listeners)) l.test(event);
        return false;
    }

    /** Drops every listener of every bus, so a new game in the same JVM starts clean. */
    public static void clearAll() {
        synchronized (ALL) {
            ALL.forEach(b -> b.listeners.clear());
        }
    }
}
