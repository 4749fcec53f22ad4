package eventserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event-upload server the app reports to (it can't be had), on okhttp's
 * MockWebServer, on this machine. A GET is the handshake: it is answered with the server's sequence
 * number. A POST is a batch of events: the server keeps it and answers with the sequence number and a
 * result per event. Each reply is {status, data}; while refusing, every request gets status 1.
 * The app names each key of this protocol by a hidden string, all blank in this build, so the keys
 * here are blank as well: status and data then share one key, and the app can read a reply's status
 * but not its data.
 */
public class EventUploadServer {
    private static final String STATUS = "";
    private static final String DATA = "";
    private static final String SEQ = "";
    private static final String RESULTS = "";
    private static final String EVENTS = "";
    private static final String ID = "";

    private final MockWebServer server = new MockWebServer();
    private final List<String> handshakes = new ArrayList<>();
    private final List<String> batches = new ArrayList<>();
    private boolean refusing;
    private long seq;

    /** Starts on the port given (0: a free one) and returns the server's URL, for the app's setting. */
    public String start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public synchronized void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    /** The query of each handshake received. */
    public synchronized List<String> getHandshakes() {
        return new ArrayList<>(handshakes);
    }

    /** Each batch received and kept, as its JSON. */
    public synchronized List<String> getBatches() {
        return new ArrayList<>(batches);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        JSONObject reply = new JSONObject();
        try {
            if ("POST".equals(request.getMethod())) {
                String body = request.getBody().readUtf8();
                if (refusing) {
                    return json(reply.put(STATUS, 1));
                }
                batches.add(body);
                JSONArray results = new JSONArray();
                JSONArray events = new JSONObject(body).optJSONArray(EVENTS);
                for (int i = 0; events != null && i < events.length(); i++) {
                    long id = events.getJSONObject(i).optLong(ID);
                    seq = Math.max(seq, id);
                    results.put(new JSONObject().put(ID, id).put(STATUS, 0));
                }
                return json(reply.put(STATUS, 0).put(DATA, new JSONObject().put(SEQ, seq).put(RESULTS, results)));
            }
            handshakes.add(request.getRequestUrl().query());
            if (refusing) {
                return json(reply.put(STATUS, 1));
            }
            return json(reply.put(STATUS, 0).put(DATA, new JSONObject().put(SEQ, seq)));
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    private static MockResponse json(JSONObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }
}
