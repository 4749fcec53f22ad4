package events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics event: its name and values as the JSON the uploader sends.
 */
public abstract class Event {
    private final JSONObject data = new JSONObject();

    protected Event(String name) {
        put("name", name);
    }

    protected final void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getData() {
        return data;
    }
}
