package realtimeserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * Stand-in for the realtime server (the game's server, not had), on okhttp's MockWebServer: it takes
 * WebSocket connections and speaks the app's message form (codec.PacketCodec: JSON with an id, a
 * route and a body). A login request gets a new session (code 0); a request of any other route gets
 * code 404, as this server knows no other (the app names its routes with hidden strings). Every
 * message it gets is kept, in order, in {@link #received}.
 */
public class RealtimeServer {
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final MockWebServer server = new MockWebServer();

    public RealtimeServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Session());
            }
        });
    }

    public void start(int port) throws IOException {
        server.start(port);
    }

    /** The address the app is to be given (its REALTIME_SERVERS setting). */
    public String url() {
        return "ws://" + server.getHostName() + ":" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private class Session extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                received.add(message);
                int id = message.optInt("id");
                if (id == 0) return;
                JSONObject body = "login".equals(message.optString("route"))
                        ? new JSONObject().put("code", 0).put("session", UUID.randomUUID().toString())
                        : new JSONObject().put("code", 404).put("message", "unknown route");
                webSocket.send(new JSONObject().put("id", id).put("body", body).toString());
            } catch (Exception e) {
                webSocket.close(1003, "not a message");
            }
        }
    }
}
