package app.session2;

import app.events2.EventDispatcher;
import app.events2.Listener;

/** Tells the realtime server whether the app is in front once the link has logged in (event 1). */
public class SessionMonitor implements Listener {
    private static final SessionMonitor instance = new SessionMonitor();

    public static SessionMonitor getInstance() {
        return instance;
    }

    public void init() {
        EventDispatcher.getInstance().register(this, 1);
    }

    @Override
    public void onEvent(int event, Object args) {
        SessionManager.getInstance().updateRoomStatus();
    }
}
