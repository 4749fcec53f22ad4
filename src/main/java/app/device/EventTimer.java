/*
 * Measures named event durations and forwards events, values, durations and errors to EventLogger.
 * startTimer stores a start time in a shared static map keyed by name, guarded by locking on the
 * map; stopTimer, or getElapsed through it, later reads that entry, reports the duration if it is
 * in range and removes the entry, so each start pairs with one stop.
 */
package app.device;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import logging.EventLogger;

public class EventTimer {
    private static final Map<String, Long> timers = new HashMap<>();

    /**
     * Sends the same event name to two EventLogger calls, logEvent first.
     */
    public static void reportEvent(Context context, String eventName) {
        EventLogger.logEvent(context, eventName);
        EventLogger.trackEvent(context, eventName);
    }

    public static void startTimer(Context context, String startLog) {
        synchronized (timers) {
            // A second start under the same name overwrites the earlier timestamp.
            timers.put(startLog, System.currentTimeMillis());
        }
    }

    public static long getElapsed(Context context, String startLog) {
        // stopTimer compares this value with elapsed milliseconds divided by 1000, so it acts as a
        // limit in seconds: durations under 2147483 seconds are reported.
        int maxAcceptableMs = 2147483;
        return stopTimer(context, startLog, maxAcceptableMs);
    }

    public static long stopTimer(Context context, String startLog, int maxAcceptableSeconds) {
        long elapsed = 0;
        try {
            synchronized (timers) {
                Long startTime = timers.get(startLog);
                if (startTime != null) {
                    // Example: started at 1000 ms and stopped at 4500 ms gives 3500, and 3500 /
                    // 1000 = 3 is within the limit, so 3500 ms is reported. The entry is removed
                    // even when nothing is reported, and an unknown name returns 0.
                    elapsed = (int) (System.currentTimeMillis() - startTime.longValue());
                    if (elapsed > 0 && elapsed / 1000 < maxAcceptableSeconds) {
                        reportDuration(context, startLog, null, (int) elapsed);
                    }
                    timers.remove(startLog);
                }
            }
        } catch (Exception e) {
            return 0L;
        }
        return elapsed;
    }

    public static void reportStart(Context context, String startLog) {
        EventLogger.recordEvent(context, startLog);
    }

    public static void reportWithValue(Context context, String startLog, String value) {
        EventLogger.logEventWithValue(context, startLog, value);
    }

    public static void reportWithParams(Context context, String startLog, Map<String, String> params) {
        EventLogger.logEventWithParams(context, startLog, params);
    }

    public static void reportDuration(Context context, String startLog, Map<String, String> params, int durationMs) {
        EventLogger.logEventDuration(context, startLog, params, durationMs);
    }

    public static void reportDurationInRange(Context context, String startLog, Map<String, String> params, int durationMs, int maxDurationMs) {
        // Both bounds are exclusive: with a maximum of 5000, 4999 is reported but 0 and 5000 are
        // not.
        if (durationMs > 0 && durationMs < maxDurationMs) {
            reportDuration(context, startLog, params, durationMs);
        }
    }

    public static void reportException(Context ctx, Throwable throwable) {
        EventLogger.logException(ctx, throwable);
        EventLogger.reportError(ctx, throwable);
    }
}
