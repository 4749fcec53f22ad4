package account;

import realtime.SocketManager;

/** Whether the app is logged in to the realtime server. */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return SocketManager.getInstance().getSocket() != null && SocketManager.getInstance().getSocket().isAuthenticated();
    }
}
