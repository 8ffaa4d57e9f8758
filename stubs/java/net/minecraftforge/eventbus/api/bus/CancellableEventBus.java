// Stand-in for Forge's cancellable event bus (eventbus 7): only what the mod and the launcher call.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.function.Predicate;

/** A bus whose predicate listeners cancel the event by returning true, which stops it. */
public class CancellableEventBus<E> extends EventBus<E> {

    public void addListener(Predicate<E> listener) {
        listeners.add(listener);
    }

    @Override
    public boolean post(E event) {
        for (Predicate<E> l : List.copyOf(listeners)) {
            if (l.test(event)) return true;
        }
        return false;
    }
}
