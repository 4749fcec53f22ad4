package app.session2;

import realtime.SocketManager;

/** The app's hold on the realtime link: its session and its end. */
public class WebSocketClient {
    private static final WebSocketClient instance = new WebSocketClient();

    public static WebSocketClient getInstance() {
        return instance;
    }

    /** The session the server gave at login, "" before. */
    public String getSessionId() {
        session.SessionManager socket = SocketManager.getInstance().getSocket();
        return socket != null ? socket.getSessionId() : "";
    }

    public void disconnect() {
        session.SessionManager socket = SocketManager.getInstance().getSocket();
        if (socket != null) socket.close();
    }
}
