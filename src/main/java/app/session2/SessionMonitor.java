package app.session2;

import app.events2.EventDispatcher;
import app.events2.Listener;

/** Starts the realtime link again when an activity comes back (event 6) after it has ended. */
public class SessionMonitor implements Listener {
    private static final SessionMonitor instance = new SessionMonitor();

    public static SessionMonitor getInstance() {
        return instance;
    }

    public void init() {
        EventDispatcher.getInstance().register(this, 6);
    }

    @Override
    public void onEvent(int event, Object args) {
        if (SessionManager.getInstance().isActive()) {
            SessionManager.getInstance().startConnection();
        }
    }
}
