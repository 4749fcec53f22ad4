/*
 * Keeps a listener list for each event name; register adds to it and dispatch calls onEvent on
 * each entry. Listeners stay registered after a dispatch.
 */
package app.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Events by name: an ad module's name is dispatched once it is initialised, to the listeners waiting for it. */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private final Map<String, List<DispatchListener>> listeners = new HashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public synchronized void register(String name, DispatchListener listener) {
        List<DispatchListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public void dispatch(String name) {
        List<DispatchListener> list;
        synchronized (this) {
            // The list is copied under the lock and listeners are called outside it, so a listener
            // may register others during dispatch; an unknown name reaches nobody.
            list = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<DispatchListener>();
        }
        for (DispatchListener listener : list) {
            listener.onEvent();
        }
    }
}
