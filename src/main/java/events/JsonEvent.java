package events;

import org.json.JSONObject;

/**
 * An event whose values are given as JSON.
 */
public class JsonEvent extends Event {

    public JsonEvent(String label, JSONObject payload) {
        super(label);
        put("payload", payload);
    }
}
