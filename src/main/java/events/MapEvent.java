package events;

import java.util.Map;

import org.json.JSONObject;

/**
 * An event with a map of values.
 */
public class MapEvent extends Event {

    public MapEvent(String name, Map<String, Object> params) {
        super(name);
        if (params != null) {
            put("params", new JSONObject(params));
        }
    }
}
