package codec;

import org.json.JSONObject;

/**
 * The realtime link's messages, one JSON text each: a request carries an id, a route and a body;
 * a notify a route and a body; the server answers a request with its id and a body, and pushes
 * a route and a body.
 */
public class PacketCodec {

    public static class Packet {
        private final int id;
        private final String route;
        private final JSONObject meta;

        Packet(int id, String route, JSONObject meta) {
            this.id = id;
            this.route = route;
            this.meta = meta;
        }

        /** The id of the request this answers, 0 for a push. */
        public int getId() {
            return id;
        }

        public String getRoute() {
            return route;
        }

        /** The body. */
        public JSONObject getMeta() {
            return meta;
        }
    }

    public static String encode(int id, String route, JSONObject body) {
        try {
            JSONObject message = new JSONObject();
            if (id > 0) message.put("id", id);
            message.put("route", route);
            message.put("body", body != null ? body : new JSONObject());
            return message.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A received message, or null when the text is not one. */
    public static Packet decode(String text) {
        try {
            JSONObject message = new JSONObject(text);
            JSONObject body = message.optJSONObject("body");
            return new Packet(message.optInt("id"), message.optString("route"), body != null ? body : new JSONObject());
        } catch (Exception e) {
            return null;
        }
    }
}
