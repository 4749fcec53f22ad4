/*
 * Holds a single instance, created once in the static initializer and reached through getInstance,
 * whose reset and JSON-array methods have empty bodies and change nothing.
 */
package ads2;

import org.json.JSONArray;

import strings.StringDecoder;

public class PopupTracker {

    private static final PopupTracker instance;

    static {
        instance = new PopupTracker();
    }

    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    public static PopupTracker getInstance() {
        return instance;
    }

    public void reset() {
    }

    public void onLoaded(JSONArray data) {
    }

    public void onUpdated(JSONArray data) {
    }
}
