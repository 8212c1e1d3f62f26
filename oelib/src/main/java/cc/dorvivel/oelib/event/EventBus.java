package cc.dorvivel.oelib.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The library's own event bus: a listener subscribes to an event type and receives every posted
 * event of that type or a subtype, on the posting thread, in the order listeners subscribed.
 */
public final class EventBus {
    private static final List<Listener<?>> LISTENERS = new CopyOnWriteArrayList<>();

    private record Listener<E extends Event>(Class<E> type, Consumer<? super E> action) {
        void accept(Event event) {
            if (type.isInstance(event)) action.accept(type.cast(event));
        }
    }

    private EventBus() {}

    public static <E extends Event> void subscribe(Class<E> type, Consumer<? super E> listener) {
        LISTENERS.add(new Listener<>(type, listener));
    }

    public static void post(Event event) {
        LISTENERS.forEach(listener -> listener.accept(event));
    }
}
