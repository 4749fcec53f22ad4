/*
 * A connection is opened once login() finds a server. Its success stores the socket and registers
 * this object as the socket's listener, so text and binary messages reach handle() and a close or
 * failure reaches ended(). Requests get rising ids and wait in pending until an answer with that
 * id arrives. Messages without a positive id are pushes, sent to the route's registered handler
 * and to the data listener. Listeners and route callbacks should be set before login(), because
 * the login answer and early pushes are dispatched as soon as they arrive.
 */
package session;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONObject;

import app.analytics2.StoredSettings;
import app.device.AppHelper;
import app.sdk.core.AppState;
import app.socket.ConnectListener;
import app.socket.DataListener;
import app.socket.ResponseHandler;
import app.socket2.EndpointStats;
import app.socket2.SocketClient;
import codec.PacketCodec;

/**
 * The realtime link's client. login() races the servers of the setting REALTIME_SERVERS (manifest
 * meta-data, comma-separated WebSocket URLs) through EndpointStats and logs in on the first that
 * opens; then it sends route-named requests and notifies (PacketCodec) and hands on the answers and
 * pushes. All its callbacks run on the main thread.
 */
public class SessionManager extends WebSocketListener {
    /**
     * Appended to the app's package name to form the manifest meta-data key, so the key is the
     * package name followed by this suffix.
     */
    static final String SERVERS_SETTING = ".REALTIME_SERVERS";
    static final String LOGIN_ROUTE = "login";

    private SocketClient socket;
    private boolean paused = false;
    private boolean authenticated = false;
    private boolean closed = false;
    private String sessionId = "";
    /**
     * Starts at 1 because 0 marks a notify, and handle() treats only ids above 0 as answers; the
     * login request is usually id 1, the next request id 2.
     */
    private int nextId = 1;
    private final Map<Integer, ResponseHandler> pending = new HashMap<>();
    /**
     * Push handlers keyed by route; registering the same route again replaces the earlier handler.
     */
    private final Map<String, ResponseHandler> routes = new HashMap<>();
    private SessionListener listener;
    private DataListener dataListener;
    private ConnectListener closeListener;

    /** A paused client does not log in. */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setCloseListener(ConnectListener closeListener) {
        this.closeListener = closeListener;
    }

    /** Whether the link has ended (or no server could be reached); the close listener hears of an open link's end. */
    public boolean isClosed() {
        return closed;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** The session the server gave at login. */
    public String getSessionId() {
        return sessionId;
    }

    public void login() {
        Context context = AppState.getApplication();
        // With no application context the server list is null, and the next line returns without
        // connecting.
        String servers = context != null ? AppHelper.getMetaDataString(context, context.getPackageName() + SERVERS_SETTING) : null;
        // A paused or empty setting returns quietly: nothing is connected and closed keeps its old
        // value.
        if (paused || TextUtils.isEmpty(servers)) return;
        // split(",") does not trim, so spaces after commas stay in the URLs; a trailing comma adds
        // no empty entry.
        EndpointStats.getInstance().connect(servers.split(","), new EndpointStats.Callback2() {
            @Override
            public void onAllFailed() {
                // Only the flag is set here; the close listener is not told, so callers learn of
                // this through isClosed().
                closed = true;
            }

            @Override
            public void onConnected(SocketClient client, Response response) {
                // The socket must be stored before sendRequest, which returns false while it is
                // null.
                socket = client;
                client.addListener(SessionManager.this);
                sendRequest(LOGIN_ROUTE, credentials(), new ResponseHandler() {
                    @Override
                    public void onResponse(PacketCodec.Packet answer) {
                        JSONObject body = answer.getMeta();
                        // A missing code reads as -1, so any answer without code 0 leaves the
                        // client unauthenticated and the listener untold.
                        if (body.optInt("code", -1) != 0) return;
                        // optString gives an empty string when the answer has no session.
                        sessionId = body.optString("session");
                        authenticated = true;
                        if (listener != null) listener.onAuthenticated(SessionManager.this, body);
                    }
                });
            }
        });
    }

    /**
     * If a put throws, the error is printed and the body goes out with whatever fields were
     * already added.
     */
    private JSONObject credentials() {
        JSONObject body = new JSONObject();
        try {
            body.put("uid", StoredSettings.getStoredLong());
            body.put("token", StoredSettings.getStoredString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /** Hands each push of this route to the handler. */
    public void registerCallback(String route, ResponseHandler handler) {
        routes.put(route, handler);
    }

    /** Sends a request; its answer goes to the handler. False when there is no link. */
    public boolean sendRequest(String route, JSONObject body, ResponseHandler handler) {
        if (socket == null) return false;
        // Post-increment: this request takes the current value and the next one gets one more.
        int id = nextId++;
        pending.put(id, handler);
        return socket.send(PacketCodec.encode(id, route, body));
    }

    /**
     * Id 0 tells the server no answer is awaited; no handler is stored, and the send result goes
     * back to the caller.
     */
    private boolean notify(String route, JSONObject body) {
        return socket != null && socket.send(PacketCodec.encode(0, route, body));
    }

    public void notifyStatus(int status, String message) {
        try {
            // JSONObject.put declares a checked exception, which is caught and printed here; the
            // notify's send result is dropped.
            notify("status", new JSONObject().put("status", status).put("message", message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyMessage(String message) {
        try {
            notify("message", new JSONObject().put("message", message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A message that came in as bytes (UTF-8 text). */
    public void onMessage(ByteBuffer bytes) {
        handle(StandardCharsets.UTF_8.decode(bytes).toString());
    }

    /**
     * Unlike ended(), this does not call the close listener, and it clears the waiting request
     * handlers.
     */
    public void close() {
        closed = true;
        authenticated = false;
        pending.clear();
        if (socket != null) {
            socket.abort();
            socket = null;
        }
    }

    private void handle(String text) {
        PacketCodec.Packet packet = PacketCodec.decode(text);
        // Text that PacketCodec cannot decode yields null and is dropped.
        if (packet == null) return;
        if (packet.getId() > 0) {
            // The handler is removed, so a second answer with the same id finds none and is
            // ignored.
            ResponseHandler handler = pending.remove(packet.getId());
            if (handler != null) handler.onResponse(packet);
            return;
        }
        ResponseHandler handler = routes.get(packet.getRoute());
        if (handler != null) handler.onResponse(packet);
        // The data listener sees every push's meta as a JSON string, whether or not a route
        // handler took it.
        if (dataListener != null) dataListener.onData(packet.getMeta().toString());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        handle(text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        handle(bytes.utf8());
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        ended();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        ended();
    }

    private void ended() {
        closed = true;
        authenticated = false;
        socket = null;
        // The close listener is told through its onConnected callback; this runs both on a normal
        // close and on a failure.
        if (closeListener != null) closeListener.onConnected();
    }
}
