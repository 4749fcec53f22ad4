package logging;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The event log EventTimer reports to: each event, with its value, values or duration, goes to the
 * device log under the tag "EventLogger", a line starting with what kind of entry it is (init: the
 * app and session the log is for).
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    public static void init(Application app, String appId, boolean enabled, String sessionId) {
        write("init " + appId + " " + sessionId + " " + enabled);
    }

    private static void write(String line) {
        Log.i(TAG, line);
    }

    public static void log(String message) {
        write("log " + message);
    }

    public static void logResume(Activity activity) {
        write("resume " + activity.getClass().getSimpleName());
    }

    public static void logPause(Activity activity) {
        write("pause " + activity.getClass().getSimpleName());
    }

    /** An event with its properties (JSON). */
    public void logEvent(String name, String properties) {
        write("props " + name + " " + properties);
    }

    /** Marks what was logged so far as to be sent. */
    public void send() {
        write("send");
    }

    public static void logEvent(Context context, String name) {
        write("event " + name);
    }

    public static void trackEvent(Context context, String name) {
        write("track " + name);
    }

    public static void recordEvent(Context context, String name) {
        write("start " + name);
    }

    public static void logEventWithValue(Context context, String name, String value) {
        write("value " + name + " " + value);
    }

    public static void logEventWithParams(Context context, String name, Map<String, String> params) {
        write("params " + name + " " + params);
    }

    public static void logEventDuration(Context context, String name, Map<String, String> params, int durationMs) {
        write("duration " + name + " " + durationMs + " ms " + params);
    }

    public static void logException(Context context, Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void reportError(Context context, Throwable throwable) {
        Log.e(TAG, "error " + throwable);
    }
}
