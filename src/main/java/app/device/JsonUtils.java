/*
 * Typed lookups on a JSONObject that return the caller's default instead of throwing, whether the
 * key is absent, the value cannot be converted to the requested type, or the object itself is
 * null. has() handles absence, and the catch covers conversion failures.
 */
package app.device;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static double optDouble(JSONObject json, String key, double defaultValue) {
        try {
            // The getters coerce compatible values, so a numeric string such as "12" reads as a
            // number, while "abc" throws and falls back to the default.
            if (json.has(key)) return json.getDouble(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        try {
            // getInt truncates a double value, so 2.9 yields 2 rather than the default.
            if (json.has(key)) return json.getInt(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long optLong(JSONObject json, String key, long defaultValue) {
        try {
            if (json.has(key)) return json.getLong(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        try {
            if (json.has(key)) return json.getString(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        try {
            if (json.has(key)) return json.getJSONArray(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        try {
            if (json.has(key)) return json.getJSONObject(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        try {
            if (json.has(key)) return json.getBoolean(key);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
