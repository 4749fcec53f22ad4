package app.session2;

import app.sdk.core.AppState;
import realtime.SocketManager;

/**
 * Starts the realtime link with the app (start2) and starts it again when the app comes back and
 * the link has ended (startConnection).
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private boolean active = false;

    public static SessionManager getInstance() {
        return instance;
    }

    public void start2() {
        active = true;
        SocketManager.getInstance().connect();
    }

    /** Whether the link was started. */
    public boolean isActive() {
        return active;
    }

    public void startConnection() {
        session.SessionManager socket = SocketManager.getInstance().getSocket();
        if (socket == null || socket.isClosed()) SocketManager.getInstance().connect();
    }

    /** Tells the server whether the app is in front. */
    public void updateRoomStatus() {
        SocketManager.getInstance().sendMessage(AppState.isInBackground() ? 0 : 1, WebSocketClient.getInstance().getSessionId());
    }
}
