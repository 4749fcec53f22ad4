package session;

import org.json.JSONObject;

/** Told when the server has accepted the login, with its answer. */
public interface SessionListener {
    void onAuthenticated(SessionManager client, JSONObject payload);
}
