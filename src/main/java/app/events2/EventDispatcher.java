/*
 * Singleton registry that maps integer event ids to listener lists and calls those listeners back.
 * register adds a listener at most once per id. dispatch copies the matching list under the map
 * lock and then calls each listener outside the lock, so a listener may register or clear during a
 * callback without disturbing the loop. clear drops every registration.
 */
package app.events2;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventDispatcher {

    private static EventDispatcher instance = null;
    final Map<Integer, List<Listener>> listeners = new ArrayMap<>();

    protected EventDispatcher() { }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * With no listeners for the id it returns without calling anything; listeners run in
     * registration order on the caller's thread.
     */
    public void dispatch(final int event, final Object args) {
        final List<Listener> listenersList;
        synchronized (listeners) {
            List<Listener> current = listeners.get(event);
            if (current != null) {
                listenersList = new LinkedList<>(current);
            } else {
                listenersList = null;
            }
        }
        if( listenersList == null )
            return;
        for( Listener l : listenersList )
            l.onEvent( event, args );
    }

    public void register(Listener l, int event) {
        List<Listener> list;
        synchronized (listeners) {
            if (!listeners.containsKey(event)) {
                list = new LinkedList<>();
                listeners.put(event, list);
            } else {
                list= listeners.get(event);
            }
            // Duplicates are detected by equals, so each listener is called once per dispatch of
            // that id.
            if (!list.contains(l)) {
                list.add(l);
            }
        }
    }

    public void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }
}
