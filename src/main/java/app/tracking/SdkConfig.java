package app.tracking;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What AdjustTracker works with: the application, and the map of the app's event names to Adjust
 * event tokens, which the remote config sets as its custom parameters.
 */
public class SdkConfig {
    private static Context context;
    private static Map<String, String> eventTokens = new HashMap<>();

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static Map<String, String> getEventTokens() {
        return eventTokens;
    }

    public static void setCustomParams(Map<String, String> params) {
        eventTokens = params;
    }
}
