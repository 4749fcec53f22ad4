/*
 * Turns incoming revenue values into Firebase Analytics events, Adjust revenue calls and
 * Analytics.logPermissionFlags calls, keeping running sums in preferences through AppHelper so
 * that small values are held back until a sum reaches 0.01. One shared instance holds the Firebase
 * handle, the weight table and the parsed thresholds. init must run first: until then every
 * Firebase log is skipped, while the Adjust and logPermissionFlags calls still run.
 * onPayloadReceived feeds processValue, which clears the stored sums after a day rollover and then
 * updates a running total checked against thresholds, a daily sum and one weighted sum per weights
 * entry. logRevenue takes a separate path through logEventWithValue, which adds one-shot events,
 * and a weekly sum.
 */
package app.analytics;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.device.AppHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.tracking.AdjustTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.service.RequestSender;

import app.sdk.core.AppState;
import app.sdk.core.AppFlags;

import app.analytics2.Analytics;

import strings.StringDecoder;

public class AnalyticsTracker {
    /**
     * Stays null until init runs, and each Firebase logging step checks for null, so calls made
     * before init skip Firebase but still run their other side effects.
     */
    private FirebaseAnalytics analytics = null;

    /**
     * Created lazily by getInstance, so every caller shares the same weights, thresholds and
     * config held in memory.
     */
    private static AnalyticsTracker instance;
    private final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Maps an id to a multiplier, filled by init. sendWeightedEvents keeps one stored sum per id
     * under prefixKey(id), and processValue clears each of them on rollover.
     */
    private final Map<String, Double> weights = new HashMap<>();
    /**
     * Stays empty until setConfig accepts a value, and accumulateTotal does nothing while it is
     * empty.
     */
    private String config = "";
    private boolean debug = false;
    /**
     * Five cut-off values for the running total, filled by parseThresholds in reverse of the order
     * the config keys are read. Until then they stay 0.0, so no crossing can fire for positive
     * totals.
     */
    private double[] thresholds = new double[5];

    private static String keyPrefix     = StringDecoder.decode(new byte[]{}, "");
    /**
     * Holds the start time in milliseconds. checkDayRollover moves it forward and hoursSinceStart
     * sets it on first use.
     */
    private static String timeKey       = StringDecoder.decode(new byte[]{}, "");
    private static String totalKey      = StringDecoder.decode(new byte[]{}, "");
    private static String dailyKey      = StringDecoder.decode(new byte[]{}, "");
    private static String weeklyKey     = StringDecoder.decode(new byte[]{}, "");
    /**
     * These flags, once stored as true, stop the matching one-shot event in logEventWithValue from
     * being logged again.
     */
    private static String highValueSentKey   = StringDecoder.decode(new byte[]{}, "");
    private static String repeatSentKey      = StringDecoder.decode(new byte[]{}, "");
    /**
     * Counts calls to logEventWithValue inside the 168-hour window until it reaches 2.
     */
    private static String launchCountKey     = StringDecoder.decode(new byte[]{}, "");

    private AnalyticsTracker() {}

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Must run before any event can reach Firebase. It also sets the debug flag from the app's
     * debuggable bit and seeds five weights from 0.9 down to 0.5.
     */
    public void init() {
        analytics = FirebaseAnalytics.getInstance(AppState.getApplication());
        debug = (AppState.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.9);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.8);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.7);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.6);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.5);
    }

    private boolean isEnabled() {
        return AppFlags.hasMode();
    }


    /**
     * Builds an event name from AppFlags.getDefaultTag, a fixed separator and the given base.
     * Threshold, weighted and value events are named this way.
     */
    private String prefixedName(String base) {
        return AppFlags.getDefaultTag() + StringDecoder.decode(new byte[]{}, "") + base;
    }

    public void fetchPushToken() {
        // Runs asynchronously. The listener fires later on completion, so the token is never
        // available when this method returns.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the listener returns without sending anything, so no request
                        // is made for that attempt.
                        if (!task.isSuccessful()) {
                            StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");
                            task.getException();
                            return;
                        }
                        String token = task.getResult();
                        // Only a non-empty token is forwarded to RequestSender.
                        if (!TextUtils.isEmpty(token)) {
                            RequestSender.getInstance().sendRequest(token);
                        }
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                });
    }

    /**
     * Returns early when AppFlags.hasMode is false. An empty value, or one equal to a fixed
     * decoded string, keeps the previous config and thresholds.
     */
    public void setConfig(String jsonConfig) {
        if (!isEnabled()) return;
        if (debug) {
            StringDecoder.decode(new byte[]{}, "");
        }
        if (TextUtils.isEmpty(jsonConfig)) return;
        if (TextUtils.equals(jsonConfig, StringDecoder.decode(new byte[]{}, ""))) return;
        this.config = jsonConfig;
        parseThresholds(jsonConfig);
    }

    /**
     * Logs an event with the user value as a string parameter. Nothing is sent before init or for
     * an empty user.
     */
    public void setUserProperty(String user) {
        if (analytics==null || TextUtils.isEmpty(user)) return;
        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(new byte[]{}, ""), user);
        analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
    }

    /**
     * The event name depends on whether screen matches one fixed string. This path does not check
     * isEnabled, so it runs even when hasMode is false.
     */
    public void logRevenue(String screen, double value) {
        String event = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(screen, StringDecoder.decode(new byte[]{}, ""))) {
            event = StringDecoder.decode(new byte[]{}, "");
        }
        logEventWithValue(event, value);
        accumulateWeekly(value);
    }


    public void onPayloadReceived(String json) {
        // Runs before the isEnabled check, so the raw payload event is logged even when the rest
        // of processing is turned off.
        logJsonEvent(json);
        if (!isEnabled()) return;
        try {
            JSONObject obj = new JSONObject(json);
            // getDouble throws when the key is missing or not numeric. The catch then drops the
            // payload.
            double value = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Zero and negative values never reach the accumulators.
            if (value > 0) {
                processValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processValue(double val) {
        if (!isEnabled()) return;
        if (debug) {
            StringDecoder.decode(new byte[]{}, "");
        }
        // On rollover the running total, daily sum and every weighted slot are zeroed before the
        // new value is added, so threshold crossings start again from zero each period.
        if (checkDayRollover()) {
            StringDecoder.decode(new byte[]{}, "");
            AppHelper.saveFloat(AppState.getApplication(), totalKey, 0.0F);
            AppHelper.saveFloat(AppState.getApplication(), dailyKey, 0.0F);
            for (String key : weights.keySet()) {
                AppHelper.saveFloat(AppState.getApplication(), prefixKey(key), 0.0F);
            }
        }
        accumulateTotal(val);
        accumulateDaily(val);
        sendWeightedEvents(val);
    }

    private void accumulateTotal(double val) {
        // Both the empty-config check and the float cast come before reportThresholdCrossings,
        // which compares the old stored total with the rounded new one.
        if(TextUtils.isEmpty(config)) return;
        double oldTotal = AppHelper.getFloat2(AppState.getApplication(), totalKey, 0.0F);
        float newTotal = (float) (val + oldTotal);
        AppHelper.saveFloat(AppState.getApplication(), totalKey, newTotal);
        reportThresholdCrossings(oldTotal, newTotal);
    }

    /**
     * An event fires only for a threshold that this one addition steps over. With thresholds {1,
     * 2, 3, 4, 5}, an old total of 0.8 and a new total of 2.5 fire indexes 0 and 1 and nothing
     * else.
     */
    private void reportThresholdCrossings(double oldTotal, double newTotal) {
        if (analytics == null) return;
        for (int i = 0; i < thresholds.length; i++) {
            if (oldTotal < thresholds[i] && newTotal >= thresholds[i]) {
                Bundle b = new Bundle();
                b.putDouble(StringDecoder.decode(new byte[]{}, ""), thresholds[i]);
                b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String base;
                // Indexes 0 to 3 each get their own base name, and index 4 falls to the default
                // branch.
                switch (i) {
                    case 3: base = StringDecoder.decode(new byte[]{}, ""); break;
                    case 2: base = StringDecoder.decode(new byte[]{}, ""); break;
                    case 1: base = StringDecoder.decode(new byte[]{}, ""); break;
                    case 0: base = StringDecoder.decode(new byte[]{}, ""); break;
                    default: base = StringDecoder.decode(new byte[]{}, "");
                }
                analytics.logEvent(prefixedName(base), b);
                Analytics.logPermissionFlags(base, true, false, false);
                if (debug) {
                    StringDecoder.decode(new byte[]{}, "");
                }
            }
        }
    }


    /**
     * Gives each weight id its own preference name for its stored partial sum.
     */
    private String prefixKey(String key) {
        return keyPrefix + key;
    }

    private void accumulateWeekly(double val) {
        // checkDayRollover advances the stored time when it returns true, so only the first caller
        // after a period passes sees the rollover. processValue and accumulateWeekly both call it
        // and compete for it.
        if (checkDayRollover()) {
            StringDecoder.decode(new byte[]{}, "");
            AppHelper.saveFloat(AppState.getApplication(), weeklyKey, 0.0F);
        }
        float accumulated = (float) (AppHelper.getFloat2(AppState.getApplication(), weeklyKey, 0.0F) + val);
        if (debug) {
            StringDecoder.decode(new byte[]{}, "");
        }
        // Batches tiny values. Adding 0.003 to a stored 0.004 stores 0.007. A further 0.005 gives
        // 0.012, which is reported and the sum reset to zero.
        if (accumulated >= 0.01f) {
            reportValue(accumulated);
            AppHelper.saveFloat(AppState.getApplication(), weeklyKey, 0.0F);
        } else {
            AppHelper.saveFloat(AppState.getApplication(), weeklyKey, accumulated);
        }
    }

    /**
     * Same batching as accumulateWeekly, but the daily sum is reset on rollover only inside
     * processValue.
     */
    private void accumulateDaily(double val) {
        float accumulated = (float) (AppHelper.getFloat2(AppState.getApplication(), dailyKey, 0.0F) + val);
        if (debug) {
            StringDecoder.decode(new byte[]{}, "");
        }
        if (accumulated >= 0.01f) {
            reportDailyValue(accumulated);
            AppHelper.saveFloat(AppState.getApplication(), dailyKey, 0.0F);
        } else {
            AppHelper.saveFloat(AppState.getApplication(), dailyKey, accumulated);
        }
    }

    private void sendWeightedEvents(double baseValue) {
        if (analytics == null) return;
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            // Each entry has its own try, so a failure for one weight does not stop the others
            // from being stored or logged.
            try {
                String id = e.getKey();
                double w = e.getValue();
                String storeKey = prefixKey(id);
                // A value of 0.1 with weight 0.5 adds 0.05, which reaches 0.01 and is logged at
                // once. A value of 0.01 with weight 0.5 adds 0.005, which is stored and waits for
                // later values.
                float accumulated = (float) (AppHelper.getFloat2(AppState.getApplication(), storeKey, 0.0F) + w * baseValue);
                if (debug) {
                    StringDecoder.decode(new byte[]{}, "");
                }
                if (accumulated >= 0.01f) {
                    Bundle b = new Bundle();
                    b.putDouble(StringDecoder.decode(new byte[]{}, ""), accumulated);
                    b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(prefixedName(StringDecoder.decode(new byte[]{}, "") + id), b);
                    Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, "") + id, true, false, false);
                    if (debug) {
                        StringDecoder.decode(new byte[]{}, "");
                    }
                    AppHelper.saveFloat(AppState.getApplication(), storeKey, 0.0F);
                } else {
                    AppHelper.saveFloat(AppState.getApplication(), storeKey, accumulated);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The weekly path passes true, so reportValueEvent makes the extra logPermissionFlags call on
     * the base name.
     */
    private void reportValue(double v) {
        reportValueEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), v, true);
    }

    private void reportDailyValue(double v) {
        reportValueEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), v, false);
        Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, false, false);
    }

    /**
     * The Firebase part is skipped when analytics is null, but AdjustTracker.trackMappedRevenue
     * and the last logPermissionFlags call always run with adjId.
     */
    private void reportValueEvent(String base, String adjId, double v, boolean sendAdjust) {
        if (analytics != null) {
            Bundle b = new Bundle();
            b.putDouble(StringDecoder.decode(new byte[]{}, ""), v);
            b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            analytics.logEvent(prefixedName(base), b);
            if (sendAdjust) {
                Analytics.logPermissionFlags(base, true, false, false);
            }
            if (debug) {
                StringDecoder.decode(new byte[]{}, "");
            }
        }
        AdjustTracker.trackMappedRevenue(adjId, v, StringDecoder.decode(new byte[]{}, ""));
        Analytics.logPermissionFlags(adjId, false, true, false);
    }

    // Advances the stored start time by whole 24-hour periods; true once at least one period has passed.
    private static boolean checkDayRollover() {
        // Times are turned into whole hours since the epoch. That count is about 480 thousand now,
        // so the int cast fits.
        long saved = AppHelper.getLong2(AppState.getApplication(), timeKey, 0L);
        long current = System.currentTimeMillis();
        int currentDay = (int)(current / 3600000L);
        int savedDay = (int)(saved / 3600000L);
        int delta = currentDay - savedDay;
        // Twenty-four hours count as one period, and the stored time moves forward by whole
        // periods only. If the time was saved at hour 100 and it is now hour 150, delta is 50, two
        // periods (48 hours) are added, and two hours carry over.
        if (delta >= 24) {
            long add = (delta / 24) * 24 * 60 * 60 * 1000L;
            long newTime = saved + add;
            // With no stored time, delta is the full hour count since the epoch, so the first call
            // always returns true and stores the current time instead of a computed one.
            if (saved == 0) newTime = current;
            AppHelper.saveLong(AppState.getApplication(), timeKey, newTime);
            return true;
        }
        return false;
    }

    /**
     * Counts hours from timeKey. On first use it stores the current time and returns 0.
     * checkDayRollover moves the same key forward, so the count runs from the last advance, not
     * from a fixed first start.
     */
    private int hoursSinceStart() {
        long saved = AppHelper.getLong2(AppState.getApplication(), timeKey, 0L);
        long cur = System.currentTimeMillis();
        int currentDay = (int)(cur / 3600000L);
        int savedDay = (int)(saved / 3600000L);
        if (saved == 0) {
            StringDecoder.decode(new byte[]{}, "");
            AppHelper.saveLong(AppState.getApplication(), timeKey, cur);
            return 0;
        }
        return currentDay - savedDay;
    }

    private void parseThresholds(String json) {
        if (!isEnabled()) return;
        try {
            JSONObject o = new JSONObject(json);
            // All five reads come before any assignment, so a config missing any key throws and
            // leaves the previous thresholds unchanged.
            double firstValue  = o.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double secondValue = o.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double thirdValue  = o.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double fourthValue = o.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double fifthValue  = o.getDouble(StringDecoder.decode(new byte[]{}, ""));
            thresholds[0] = fifthValue;
            thresholds[1] = fourthValue;
            thresholds[2] = thirdValue;
            thresholds[3] = secondValue;
            thresholds[4] = firstValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logEventWithValue(String eventName, double value) {
        try {
            if (analytics != null) {
                Bundle b = new Bundle();
                b.putDouble(StringDecoder.decode(new byte[]{}, ""), value);
                b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                analytics.logEvent(eventName, b);
            }
            Analytics.logPermissionFlags(eventName, true, false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Values of 9.0 and above trigger a one-shot event. The flag is stored as true after the
        // attempt even if logging threw, so it is not retried.
        if (value >= 9.0 && !AppHelper.getBoolean2(AppState.getApplication(), highValueSentKey, Boolean.FALSE)) {
            try {
                if (analytics != null) {
                    Bundle b = new Bundle();
                    b.putDouble(StringDecoder.decode(new byte[]{}, ""), value);
                    b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
                }
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AppHelper.saveBoolean(AppState.getApplication(), highValueSentKey, true);
        }
        // The first of the two hoursSinceStart calls may store the start time and return 0, so a
        // call before any time is stored still falls inside the 0 to 168 window.
        if (hoursSinceStart() >= 0 && hoursSinceStart() <= 168) {
            int launchCount = AppHelper.getInt2(AppState.getApplication(), launchCountKey, 0);
            // The counter goes 0 to 1 on the first call in the window and 1 to 2 on the second,
            // and the third call sends the one-shot event. After that, only the sent flag blocks
            // it.
            if (launchCount >= 2) {
                if (!AppHelper.getBoolean2(AppState.getApplication(), repeatSentKey, Boolean.FALSE)) {
                    try {
                        if (analytics != null) {
                            Bundle b = new Bundle();
                            b.putDouble(StringDecoder.decode(new byte[]{}, ""), value);
                            b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
                        }
                        Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    AppHelper.saveBoolean(AppState.getApplication(), repeatSentKey, true);
                }
            } else {
                AppHelper.saveInt(AppState.getApplication(), launchCountKey, launchCount + 1);
            }
        }
    }

    /**
     * Copies only String, Double, Float and Integer values into the bundle, so booleans, longs and
     * nested objects are dropped. Returns before parsing when init has not run.
     */
    public void logEventWithParams(String eventName, String paramsJson) {
        if (analytics == null) return;
        Bundle b = new Bundle();
        try {
            JSONObject o = new JSONObject(paramsJson);
            Iterator<String> it = o.keys();
            while (it.hasNext()) {
                String k = it.next();
                if (TextUtils.isEmpty(k) || !o.has(k)) continue;
                Object v = o.get(k);
                if (v instanceof String) {
                    b.putString(k, (String) v);
                } else if (v instanceof Double) {
                    b.putDouble(k, (Double) v);
                } else if (v instanceof Float) {
                    b.putFloat(k, (Float) v);
                } else if (v instanceof Integer) {
                    b.putInt(k, (Integer) v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed part way, logging the event with whatever parameters were
        // copied before the exception, or none.
        analytics.logEvent(eventName, b);
    }

    /**
     * Missing fields become empty strings through optString and NaN through optDouble, so the
     * event is still logged for a payload with few fields. Malformed JSON is caught and nothing is
     * logged.
     */
    private void logJsonEvent(String json) {
        try {
            if (analytics == null) return;
            JSONObject obj = new JSONObject(json);
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            b.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            b.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            b.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            b.putDouble(StringDecoder.decode(new byte[]{}, ""), obj.optDouble(StringDecoder.decode(new byte[]{}, "")));
            b.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
