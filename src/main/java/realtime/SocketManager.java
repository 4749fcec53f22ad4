/*
 * Owns the single live SessionManager and wires its callbacks into EventDispatcher: authentication
 * dispatches type 1, and every raw data message dispatches type 8. connect must run before the
 * sending methods, which do nothing while no session exists. It must also run before
 * AnalyticsTracker can send, because AnalyticsTracker checks this manager's socket.
 */
package realtime;

import app.device.DebugFlags;
import app.core2.AppController;
import app.events2.EventDispatcher;
import app.socket.ConnectListener;
import app.socket.DataListener;
import session.SessionManager;

import logging.EventLogger;

import java.nio.ByteBuffer;

import okio.ByteString;

import org.json.JSONObject;

import session.SessionListener;

import model.EventMessage;

import strings.StringDecoder;

public class SocketManager {

    private static SocketManager instance;
    private static final String TAG =
            StringDecoder.decode(new byte[]{}, "");

    private SessionManager socket;
    private long lastActiveTime = 0;

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void resetTracking() {
        AnalyticsTracker.getInstance().clear();
    }

    public long getLastActiveTime() {
        // Falls back to the current time while no positive activity time is recorded; for example,
        // with lastActiveTime 0, each call returns System.currentTimeMillis().
        if (lastActiveTime > 0) return lastActiveTime;
        return System.currentTimeMillis();
    }

    // Replaces any existing connection with a new one and registers its listeners
    public void connect() {
        // Closing first keeps only one session alive; callbacks registered on the old session do
        // not carry over, so the startup reporting below registers its callbacks again on the new
        // one.
        if (socket != null) {
            socket.close();
            socket = null;
        }
        socket = new SessionManager();
        // Pause state follows the debug flag at connect time; later flag changes do not reach this
        // session.
        socket.setPaused(DebugFlags.isEnabled());

        socket.setListener(new SessionListener() {
            @Override
            public void onAuthenticated(SessionManager client, JSONObject payload) {
                StringDecoder.decode(new byte[]{},
                        "");
                StringDecoder.decode(new byte[]{}, "");
                // Install-referrer tracking runs before listeners receive the type 1 authenticated
                // event.
                AppController.getInstance().trackInstallRef();
                EventDispatcher.getInstance().dispatch(1, null);
            }
        });

        socket.setDataListener(new DataListener() {
            @Override
            public void onData(String raw) {
                try {
                    EventMessage evt = new EventMessage();
                    evt.payload = raw;
                    // The raw message text becomes the payload unparsed.
                    EventDispatcher.getInstance().dispatch(8, evt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        socket.setCloseListener(new ConnectListener() {
            @Override
            public void onConnected() {
                try {
                    // Logging failures are swallowed so they cannot escape the session callback.
                    EventLogger.log(StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception ignored) {}
            }
        });

        // Both startup reports run after socket is assigned, so AnalyticsTracker sees a session,
        // and before login is called, so their callbacks are registered first.
        AnalyticsTracker.getInstance().reportStartup();
        AppController.getInstance().reportStartup();
        socket.login();
    }

    public SessionManager getSocket() {
        return socket;
    }

    public void sendMessage(int type, String message) {
        if (socket != null) socket.notifyStatus(type, message);
    }

    public void subscribe(String t) {
        if (socket != null) socket.notifyMessage(t);
    }

    public void sendBinary(ByteString bytes) {
        // Copies the ByteString's bytes into a new array, wraps them in a ByteBuffer and hands
        // them to the session's onMessage.
        if (socket != null) socket.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
    }
}
