/*
 * Routes app analytics calls, through static methods, to up to two ReportCallback trackers. init
 * saves the app context and endpoint, records a start timestamp and attaches a SessionTracker
 * whose listener resumes the trackers and reports session durations. It then picks FastTracker or
 * StandardTracker as the primary tracker, based on ReportConfig. Most logging methods check that
 * the primary tracker exists and the name is non-empty, wrap the values in an Event subtype and
 * hand them to dispatch. JSON payloads go through dispatchJson instead, which can divert them to
 * the secondary tracker. All state is static and shared, so init must run first; earlier logging
 * calls only write an error log and drop the event.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.session.SessionListener;
import app.session.SessionTracker;
import app.device.EventTimer;
import app.tracking.AdjustTracker;
import events.Event;
import events.HeartbeatEvent;
import events.IntEvent;
import events.JsonEvent;
import events.MapEvent;
import events.PairEvent;
import events.RevenueEvent;
import events.ScreenEvent;
import events.StringEvent;
import events.StringPairEvent;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import strings.StringDecoder;

public class Analytics {

    /**
     * Assigned only inside init, and init returns early once it is set, so it is created at most
     * once; every logging path checks it for null.
     */
    private static ReportCallback primaryTracker;
    /**
     * Created lazily by initSecondary; it gets lifecycle calls and, from dispatchJson, only JSON
     * events with one fixed label while NetworkCheck reports invalid.
     */
    private static ReportCallback secondaryTracker;
    /**
     * Assigned in init before initialize is called, so it is non-null even if initialize threw;
     * onStart does nothing while it is null.
     */
    private static SessionTracker sessionMonitor;
    /**
     * Tag for every error log and debug message in this class.
     */
    private static String logTag = StringDecoder.decode(new byte[]{},
            "");

    /**
     * Passes false as the flag; sendMapEvent hands that flag to dispatch as its third argument.
     */
    public static void logMapEvent(final String event,
                                   final Map<String, Object> value) {
        logMapEventWithFlag(event, value, false);
    }

    public static void logMapEventWithFlag(final String event,
                                           final Map<String, Object> value,
                                           boolean flag) {
        sendMapEvent(event, value, flag, true);
    }

    /**
     * Forwards the flag to setFlushing on each tracker that already exists; a tracker created
     * later, such as one from initSecondary, does not receive an earlier setting.
     */
    public static void setEnabled(boolean flag) {
        StringDecoder.decode(new byte[]{}, "");
        if (primaryTracker != null) {
            primaryTracker.setFlushing(flag);
        }
        if (secondaryTracker != null) {
            secondaryTracker.setFlushing(flag);
        }
    }

    /**
     * Builds a details object with nine fields, wraps it in a container with one fixed key/value
     * pair and sends it through logJson, so it follows dispatchJson routing with flag false. Both
     * callers pass adUnit as the first argument. Any exception is printed and the payment record
     * is dropped without affecting the caller.
     */
    private static void sendPaymentEvent(final String id,
                                         final String itemId,
                                         final double amount,
                                         final String currencyCode,
                                         final String region,
                                         final String channel,
                                         final String app,
                                         final String storeId,
                                         final String segment) {
        try {
            JSONObject container = new JSONObject();
            JSONObject details = new JSONObject();
            details.put(StringDecoder.decode(new byte[]{}, ""), itemId);
            details.put(StringDecoder.decode(new byte[]{}, ""), id);
            details.put(StringDecoder.decode(new byte[]{}, ""), currencyCode);
            details.put(StringDecoder.decode(new byte[]{}, ""), region);
            details.put(StringDecoder.decode(new byte[]{}, ""), channel);
            details.put(StringDecoder.decode(new byte[]{}, ""), app);
            // JSONObject.put(double) throws for NaN or infinite amounts, which lands in the catch
            // below and drops the whole record.
            details.put(StringDecoder.decode(new byte[]{}, ""), amount);
            details.put(StringDecoder.decode(new byte[]{}, ""), storeId);
            details.put(StringDecoder.decode(new byte[]{}, ""), segment);
            // With org.json, putting a null value removes the key, so null arguments such as
            // storeId and segment from logRevenueDetailed are simply absent from details.
            container.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            container.put(StringDecoder.decode(new byte[]{}, ""), details);
            logJson(StringDecoder.decode(new byte[]{}, ""), container);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The float is widened to double, so 0.1f arrives as 0.10000000149011612; currency, region,
     * channel and app are passed as null.
     */
    public static void logRevenueFloat(final String event,
                                       final String adUnit,
                                       final String network,
                                       final String id,
                                       final String itemId,
                                       final float amount) {
        logRevenueDetailed(event, adUnit, network, id, itemId, amount, null,
                null, null, null);
    }

    /**
     * Sends a PairEvent with flag false; the same null-tracker and empty-key checks apply.
     */
    public static void storeString(final String key, final String value) {
        logCustomPair(key, value, false);
    }

    public static void logEvent(final String key, final int value) {
        logEventWithFlag(key, value, false);
    }

    /**
     * After dispatching the IntEvent, the key is also sent to Adjust through reportEvent; an empty
     * or null key returns before either step, so it never reaches Adjust.
     */
    public static void logEventWithFlag(final String key,
                                        final int count,
                                        boolean flag) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new IntEvent(key, count), flag);
        reportEvent(key);
    }

    /**
     * Calls onStart on the primary tracker, then on the secondary, skipping any that is null.
     */
    private static void startTrackers() {
        StringDecoder.decode(new byte[]{}, "");
        if (primaryTracker != null) {
            primaryTracker.onStart();
        }
        if (secondaryTracker != null) {
            secondaryTracker.onStart();
        }
    }

    /**
     * Mirrors startTrackers with onStop, in the same primary-then-secondary order.
     */
    private static void stopTrackers() {
        StringDecoder.decode(new byte[]{}, "");
        if (primaryTracker != null) {
            primaryTracker.onStop();
        }
        if (secondaryTracker != null) {
            secondaryTracker.onStop();
        }
    }

    /**
     * Package-private entry used by the session listener's onSessionResume; it starts both
     * trackers.
     */
    static void resumeTrackers() {
        startTrackers();
    }

    /**
     * Uses the base URL saved in ReportConfig, or a built-in fallback when that is null or empty.
     * init writes the chosen value back only on its first successful call.
     */
    public static void initWithDefaults(final Application application) {
        String baseUrl = ReportConfig.getBaseUrl();
        String value;
        if (TextUtils.isEmpty(baseUrl)) {
            value =
                    StringDecoder.decode(new byte[]{}, "");
        } else {
            value = baseUrl;
        }
        init(application, value);
    }

    /**
     * Only the key is validated; a null or empty value is still wrapped in a PairEvent and
     * dispatched.
     */
    public static void logCustomPair(final String key, final String value, boolean flag) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(key)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new PairEvent(key, value), flag);
    }

    /**
     * Requires a positive cost and a non-empty serial number and URL. The cost is saved twice, as
     * a string and as a long, and the serial is saved before any URL work. URL handling is posted
     * to the main handler, so it runs later on the main thread.
     */
    public static void uploadSession(long cost, final String serialNo,
                                     final String uploadUrl) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (cost <= 0 || TextUtils.isEmpty(serialNo) ||
                TextUtils.isEmpty(uploadUrl)) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        AppUtils.saveString(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""), "" + cost);
        AppUtils.saveLong(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""), cost);
        AppUtils.saveString(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""), serialNo);
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DebugLog.debugStub(logTag,
                        StringDecoder.decode(new byte[]{}, "") + cost +
                                StringDecoder.decode(new byte[]{}, "") + serialNo +
                                StringDecoder.decode(new byte[]{}, "") + uploadUrl);
                String serverUrl = uploadUrl;
                if (serverUrl.charAt(serverUrl.length() - 1) == '/') {
                    serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
                }
                // Every occurrence of one fixed substring is removed before the first save. The
                // next step replaces a second fixed substring and saves the result under another
                // key, so the two stored URLs differ only by those edits.
                serverUrl = serverUrl
                        .replace(StringDecoder.decode(new byte[]{}, ""), "");
                AppUtils.saveString(AppContextHolder.getAppContext(),
                        StringDecoder.decode(new byte[]{}, ""), serverUrl);
                serverUrl = serverUrl
                        .replace(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                DebugLog.debugStub(logTag,
                        StringDecoder.decode(new byte[]{}, "") + serverUrl);
                AppUtils.saveString(AppContextHolder.getAppContext(),
                        StringDecoder.decode(new byte[]{}, ""), serverUrl);
                // The flush is triggered only after both URL variants are stored.
                primaryTracker.onFlush();
            }
        });
    }

    /**
     * Uses replace false, so the wrapped event is dispatched with flag false.
     */
    public static void logJsonEvent(final String eventName,
                                    final JSONObject payload) {
        logJsonEvent(eventName, payload, false);
    }

    /**
     * The application argument is not read; repeated calls keep the first RetryReporter.
     */
    public static void initSecondary(Application application) {
        if (secondaryTracker == null) {
            secondaryTracker = new RetryReporter();
        }
    }

    /**
     * Returns an empty string when nothing has been stored under that key.
     */
    public static String getStoredSessionId() {
        return AppUtils.readString(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getSdkId() {
        return SdkInfo.getId();
    }

    public static void setUserId(String id) {
        AppUtils.saveString(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""), id);
    }

    /**
     * Has no null-tracker check of its own; dispatchJson drops the event silently when the chosen
     * tracker is missing.
     */
    public static void logJson(final String label,
                               final JSONObject entry) {
        dispatchJson(label, entry, false);
    }

    public static void setDebugEnabled(final boolean flag) {
        // Writes the public static field directly.
        NetworkCheck.enabled = flag;
    }

    /**
     * Unlike logJson, this requires the primary tracker even though dispatchJson might route to
     * the secondary one, so raw JSON text is dropped before init. Malformed text throws while
     * parsing; the exception is printed and nothing is dispatched.
     */
    public static void logRawJson(final String label,
                                  final String entry,
                                  boolean flag) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        try {
            JSONObject container = new JSONObject(entry);
            dispatchJson(label, container, flag);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logScreen(final String name,
                                 final String content) {
        logScreenView(name, content, false);
    }

    /**
     * Any exception from the Adjust call is printed and swallowed, so logging callers never fail
     * because of it.
     */
    public static void reportEvent(final String event) {
        try {
            AdjustTracker.trackEvent(event);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Fixes the flag to true; used by the revenue methods.
     */
    private static void dispatchEvent(final String tag, final Event event) {
        dispatch(tag, event, true);
    }

    public static void logRevenue(final String event,
                                  final String adUnit,
                                  final String network,
                                  final String id,
                                  final String itemId,
                                  final double amount) {
        // Same as logRevenueDetailed with the four trailing fields null, so those keys are left
        // out of the payment JSON.
        logRevenueDetailed(event, adUnit, network, id, itemId, amount, null,
                null, null, null);
    }

    /**
     * Calls onPause on each existing tracker, primary first.
     */
    public static void flushEvents() {
        if (primaryTracker != null) {
            primaryTracker.onPause();
        }
        if (secondaryTracker != null) {
            secondaryTracker.onPause();
        }
    }

    /**
     * The cached argument becomes dispatch's flag. Payload may be null, as onStart passes it.
     */
    public static void sendMapEvent(final String eventName,
                                    final Map<String, Object> payload,
                                    boolean cached,
                                    boolean replace) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new MapEvent(eventName, payload), cached);
    }

    /**
     * Wraps the name and optional payload under fixed keys; a null payload leaves that key out.
     * The result is sent with a fixed label, so this path can reach the secondary tracker when
     * that label matches dispatchJson's check.
     */
    public static void logJsonEvent(final String eventName,
                                    final JSONObject payload,
                                    boolean replace) {
        try {
            JSONObject container = new JSONObject();
            container.put(StringDecoder.decode(new byte[]{}, ""), eventName);
            if (payload != null) {
                container.put(StringDecoder.decode(new byte[]{}, ""), payload);
            }
            dispatchJson(StringDecoder.decode(new byte[]{}, ""), container, replace);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Starts the session monitor, then sends a map event with two fixed entries (flag false), then
     * a second map event with a null payload (flag true), then an EventTimer report. The map
     * events still need the primary tracker; without it each one only writes an error log.
     */
    public static void onStart(final Context context) {
        if (sessionMonitor != null) {
            sessionMonitor.start(context);
            try {
                // The double-brace initializer creates an anonymous HashMap subclass. Its try
                // block is separate, so a failure here does not stop the following event or the
                // timer report.
                final Map<String, Object> payload = new HashMap<String, Object>() {{
                    put(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    put(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                }};
                sendMapEvent(StringDecoder.decode(new byte[]{}, ""), payload, false, false);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            sendMapEvent(StringDecoder.decode(new byte[]{}, ""), null, true, false);
            try {
                EventTimer.reportEvent(AppContextHolder.getAppContext(),
                        StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public static boolean isFastModeEnabled() {
        // init reads this once to choose between FastTracker and StandardTracker.
        return ReportConfig.isReportingEnabled();
    }

    /**
     * Each true flag appends two fixed pieces, then the last character of the result is deleted.
     * With all three flags false the builder stays empty and the stored value is an empty string.
     * Exceptions here are swallowed without being printed.
     */
    public static void logPermissionFlags(final String event,
                                          boolean location,
                                          boolean storage,
                                          boolean phone) {
        try {
            JSONObject container = new JSONObject();
            JSONObject details = new JSONObject();
            details.put(StringDecoder.decode(new byte[]{}, ""), event);
            StringBuilder builder = new StringBuilder();
            if (location) {
                builder.append(StringDecoder.decode(new byte[]{}, ""));
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            }
            if (storage) {
                builder.append(StringDecoder.decode(new byte[]{}, ""));
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            }
            if (phone) {
                builder.append(StringDecoder.decode(new byte[]{}, ""));
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            details.put(StringDecoder.decode(new byte[]{}, ""),
                    builder.toString());
            container.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            container.put(StringDecoder.decode(new byte[]{}, ""), details);
            logJson(StringDecoder.decode(new byte[]{}, ""), container);
        } catch (Exception ignored) {
        }
    }

    /**
     * Content may be null. After dispatch, names ending in one fixed suffix are also forwarded to
     * Adjust through reportEvent.
     */
    public static void logScreenView(final String name,
                                     final String content,
                                     boolean flag) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(name)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new ScreenEvent(name, content), flag);
        if (name.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
            reportEvent(name);
        }
    }

    /**
     * Has no inputs to validate; the HeartbeatEvent is always dispatched with flag true once the
     * primary tracker exists.
     */
    public static void logHeartbeat() {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        dispatch(StringDecoder.decode(new byte[]{}, ""), new HeartbeatEvent(), true);
    }

    public static void setTracking(final boolean flag) {
    }

    public static void onReady() {
    }

    /**
     * Sends the payment JSON with all nine detail fields, taking adUnit and id, then dispatches a
     * twelve-field RevenueEvent with flag true. Note that itemId comes before id in this
     * signature, unlike logRevenueDetailed.
     */
    public static void logRevenueFull(final String event,
                                      final String adUnit,
                                      final String network,
                                      final String itemId,
                                      final String id,
                                      final double amount,
                                      final String currency,
                                      final String region,
                                      final String channel,
                                      final String app,
                                      final String storeId,
                                      final String segment) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        sendPaymentEvent(adUnit, id, amount, currency, region,
                channel, app, storeId, segment);
        dispatchEvent(StringDecoder.decode(new byte[]{}, ""),
                new RevenueEvent(event, adUnit, network, itemId, id, amount, currency, region,
                        channel, app, storeId, segment));
    }

    /**
     * Same checks and posting as uploadSession without a cost. Only one trailing slash is stripped
     * before saving. After the flush, EventTimer receives the original uploadUrl, not the stripped
     * one.
     */
    public static void uploadFile(final String serialNo, final String uploadUrl) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.isEmpty(serialNo) ||
                TextUtils.isEmpty(uploadUrl)) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DebugLog.debugStub(logTag,
                        StringDecoder.decode(new byte[]{}, "") + serialNo +
                                StringDecoder.decode(new byte[]{}, "") + uploadUrl);
                String processedUrl = uploadUrl;
                if (processedUrl.charAt(processedUrl.length() - 1) == '/') {
                    processedUrl = processedUrl.substring(0, processedUrl.length() - 1);
                }
                AppUtils.saveString(AppContextHolder.getAppContext(),
                        StringDecoder.decode(new byte[]{}, ""), processedUrl);
                DebugLog.debugStub(logTag,
                        StringDecoder.decode(new byte[]{}, "") + uploadUrl);
                AppUtils.saveString(AppContextHolder.getAppContext(),
                        StringDecoder.decode(new byte[]{}, ""), serialNo);
                primaryTracker.onFlush();
                try {
                    EventTimer.reportWithValue(AppContextHolder.getAppContext(),
                            StringDecoder.decode(new byte[]{}, ""), uploadUrl);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * The app context is updated on every call, but later calls return before anything else, so
     * their endpoint is ignored. A failure while setting up the session listener is swallowed so
     * that tracker selection still runs. If the tracker constructor throws, primaryTracker stays
     * null and every logging call only writes an error log.
     */
    public static void init(final Application application, final String endpoint) {
        AppContextHolder.setAppContext(application);
        if (primaryTracker != null) {
            return;
        }
        ReportConfig.setBaseUrl(endpoint);
        StringDecoder.decode(new byte[]{}, "");
        AppUtils.saveLong(AppContextHolder.getAppContext(),
                StringDecoder.decode(new byte[]{}, ""),
                System.currentTimeMillis());
        try {
            sessionMonitor = new SessionTracker();
            // The listener callbacks map session changes onto tracker calls: idle calls onResume
            // on each tracker, resume runs resumeTrackers, and period or end report durations.
            sessionMonitor.initialize(application, new SessionListener() {
                @Override
                public void onSessionIdle() {
                    if (primaryTracker != null) {
                        primaryTracker.onResume();
                    }
                    if (secondaryTracker != null) {
                        secondaryTracker.onResume();
                    }
                }

                @Override
                public void onActivityUsage(String category,
                                       long startTime,
                                       String label,
                                       long duration,
                                       long screenCount) {
                }

                @Override
                public void onSessionResume() {
                    resumeTrackers();
                }

                @Override
                public void onSessionPeriod(final String id,
                                         final long startTime,
                                         final long endTime,
                                         final long duration) {
                    try {
                        // The long duration is narrowed to int, so values above Integer.MAX_VALUE
                        // wrap: 3000000000 becomes -1294967296.
                        EventTimer.reportDuration(AppContextHolder.getAppContext(),
                                StringDecoder.decode(new byte[]{}, ""),
                                new HashMap<>(), (int) duration);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    try {
                        EventTimer.reportEvent(AppContextHolder.getAppContext(),
                                StringDecoder.decode(new byte[]{}, ""));
                    } catch (Exception ignored) {
                    }
                    try {
                        // The id, start, end and duration divided by 1000.0 are stored, so a
                        // duration of 1500 is stored as 1.5. The result is sent through
                        // logJsonEvent with replace true, making the dispatch flag true.
                        JSONObject sessionData = new JSONObject();
                        sessionData.put(StringDecoder.decode(new byte[]{}, ""), id);
                        sessionData.put(
                                StringDecoder.decode(new byte[]{}, ""), startTime);
                        sessionData.put(
                                StringDecoder.decode(new byte[]{}, ""), endTime);
                        sessionData.put(
                                StringDecoder.decode(new byte[]{}, ""), duration / 1000.0);
                        logJsonEvent(StringDecoder.decode(new byte[]{}, ""), sessionData, true);
                        String currentTag = logTag;
                        StringDecoder.decode(new byte[]{}, "");
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onSessionEnd(String text, long elapsedTime, long totalTime) {
                    try {
                        // totalTime is narrowed to int the same way, so very large values wrap
                        // negative.
                        EventTimer.reportDuration(AppContextHolder.getAppContext(),
                                StringDecoder.decode(new byte[]{}, ""),
                                new HashMap<>(), (int) totalTime);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }
            });
        } catch (Exception ignored) {
        }
        // The choice is made once, at first init; changing ReportConfig afterwards does not swap
        // the tracker.
        try {
            if (isFastModeEnabled()) {
                primaryTracker = new FastTracker();
                StringDecoder.decode(new byte[]{}, "");
            } else {
                primaryTracker = new StandardTracker();
                StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes flag false; parsing and the primary-tracker check happen in logRawJson.
     */
    public static void logJsonString(final String event, final String entry) {
        logRawJson(event, entry, false);
    }

    /**
     * The two routes exclude each other. When NetworkCheck is valid, the event goes only to the
     * primary tracker and is dropped silently if that tracker is null. Otherwise it goes only to
     * the secondary tracker, and only when the label equals one fixed value; any other label is
     * discarded.
     */
    public static void dispatchJson(final String label,
                                    final JSONObject data,
                                    boolean flag) {
        StringDecoder.decode(new byte[]{}, "");
        if (NetworkCheck.isValid()) {
            if (primaryTracker != null) {
                dispatch(StringDecoder.decode(new byte[]{}, ""), new JsonEvent(label, data),
                        flag);
            }
        } else if (secondaryTracker != null &&
                TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), label)) {
            secondaryTracker.onEvent(StringDecoder.decode(new byte[]{}, ""),
                    new JsonEvent(label, data), flag);
        }
    }

    /**
     * Dispatches a StringEvent with flag true; only the name is checked, so the value may be null.
     */
    public static void logStringProperty(final String name, final String value) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(name)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new StringEvent(name, value), true);
    }

    /**
     * Like logStringProperty but builds a StringPairEvent, also with flag true.
     */
    public static void logStringPair(final String name, final String value) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.isEmpty(name)) {
            return;
        }
        dispatch(StringDecoder.decode(new byte[]{}, ""), new StringPairEvent(name, value), true);
    }

    /**
     * The payment JSON receives adUnit and itemId, with null store and segment so those keys are
     * absent. Then a ten-field RevenueEvent is dispatched with flag true.
     */
    public static void logRevenueDetailed(final String event,
                                          final String adUnit,
                                          final String network,
                                          final String id,
                                          final String itemId,
                                          final double amount,
                                          final String currency,
                                          final String region,
                                          final String channel,
                                          final String app) {
        if (primaryTracker == null) {
            Log.e(logTag,
                    StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        sendPaymentEvent(adUnit, itemId, amount, currency, region,
                channel, app, null, null);
        dispatchEvent(StringDecoder.decode(new byte[]{}, ""),
                new RevenueEvent(event, adUnit, network, id, itemId, amount, currency, region,
                        channel, app));
    }

    /**
     * Central hand-off to the primary tracker's onEvent; with no primary tracker the event is
     * dropped after an error log.
     */
    private static void dispatch(final String tag, final Event event, boolean flag) {
        if (primaryTracker != null) {
            primaryTracker.onEvent(tag, event, flag);
            return;
        }
        Log.e(logTag,
                StringDecoder.decode(new byte[]{}, ""));
    }

}
