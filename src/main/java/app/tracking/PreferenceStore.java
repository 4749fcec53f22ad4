/*
 * Thin static helpers. The string and long preferences pass straight to AppUtils' read and save
 * calls, and isDebug reads the app's debuggable flag. The JSON put helpers all go through
 * jsonPutObject, which prints a JSONException's stack trace instead of throwing it.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.AppUtils;

/**
 * AdjustTracker's preferences (the analytics ones) and JSON helpers that skip a value the JSON refuses.
 */
public class PreferenceStore {

    public static String getString(Context context, String key, String defValue) {
        return AppUtils.readString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        AppUtils.saveString(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return AppUtils.readLong(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        AppUtils.saveLong(context, key, value);
    }

    /**
     * False for a null context; otherwise true only when the application info's flags include
     * FLAG_DEBUGGABLE.
     */
    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void jsonPutString(JSONObject json, String key, String value) {
        jsonPutObject(json, key, value);
    }

    public static void jsonPutLong(JSONObject json, String key, long value) {
        jsonPutObject(json, key, value);
    }

    public static void jsonPutObject(JSONObject json, String key, Object value) {
        try {
            // org.json refuses a null key or a NaN or infinite number; the value is then left out,
            // and the object keeps what it held before.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
