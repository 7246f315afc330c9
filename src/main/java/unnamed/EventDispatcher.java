/*
 * Every registered listener receives every posted event, whatever its type, so each listener must
 * check the type itself. Listeners run on the thread that calls post, and there is no way to
 * unregister one.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to the listeners registered on it.
 */
public final class EventDispatcher {

    public interface Listener {
        void onEvent(Object event);
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
