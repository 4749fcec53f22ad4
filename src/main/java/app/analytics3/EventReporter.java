package app.analytics3;

import java.util.LinkedHashMap;
import java.util.Map;

import app.device.EventTimer;
import app.sdk.core.AppState;

/** Reports the realtime link's and the session's stages to the event log. */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    /** An event with what it concerns (a session, a server), how long it took and a detail. */
    public void reportDetailed(String event, String subject, long elapsedMs, String detail) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("subject", subject);
        params.put("elapsed", String.valueOf(elapsedMs));
        params.put("detail", detail);
        EventTimer.reportWithParams(AppState.getApplication(), event, params);
    }

    public void reportSimple(String event, String value) {
        EventTimer.reportWithValue(AppState.getApplication(), event, value);
    }
}
