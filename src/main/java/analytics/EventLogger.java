package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The event log EventTimer reports to: each event, with its value, values or duration, goes to the
 * device log under the tag "EventLogger", a line starting with what kind of entry it is.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    public static void logEvent(Context context, String name) {
        Log.i(TAG, "event " + name);
    }

    public static void trackEvent(Context context, String name) {
        Log.i(TAG, "track " + name);
    }

    public static void recordEvent(Context context, String name) {
        Log.i(TAG, "start " + name);
    }

    public static void logEventWithValue(Context context, String name, String value) {
        Log.i(TAG, "value " + name + " " + value);
    }

    public static void logEventWithParams(Context context, String name, Map<String, String> params) {
        Log.i(TAG, "params " + name + " " + params);
    }

    public static void logEventDuration(Context context, String name, Map<String, String> params, int durationMs) {
        Log.i(TAG, "duration " + name + " " + durationMs + " ms " + params);
    }

    public static void logException(Context context, Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void reportError(Context context, Throwable throwable) {
        Log.e(TAG, "error " + throwable);
    }
}
