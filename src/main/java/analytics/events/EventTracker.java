/*
 * Turns ad-revenue, purchase and free-form JSON callbacks into events sent through AdRuntime's
 * logger, and keeps running revenue totals read and written through AppHelper under the static
 * keys below. trackAdRevenue parses a JSON payload, maps its source with mapSource and passes a
 * positive amount to trackRevenue. trackRevenue either logs one event directly or logs through
 * logRevenueEvent and adds the amount to windowed totals measured from a stored first timestamp.
 * trackPurchase screens a billing Purchase and passes the price, product and a one-item
 * transaction array to logPurchaseEvent. Apart from isDebuggable, all cumulative state lives
 * behind AppHelper, not in fields.
 */
package analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import app.device.AppHelper;

import com.android.billingclient.api.Purchase;

import billing.BillingFacade;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import app.sdk.core.AppState;
import app.sdk.core.AppFlags;

import app.analytics2.Analytics;

import ads.AdRuntime;

import strings.StringDecoder;

/**
 * Lazily created singleton; the private constructor leaves getInstance as the only way to obtain
 * an instance.
 */
public class EventTracker {

    private final String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    /**
     * Each flag key records that its matching window total has been reported; trackRevenue saves
     * the flag as true just before logging, so each total is sent at most once.
     */
    private static String flagKeyA = StringDecoder.decode(new byte[]{}, "");
    private static String flagKeyB = StringDecoder.decode(new byte[]{}, "");
    private static String flagKeyC = StringDecoder.decode(new byte[]{}, "");
    /**
     * Holds the epoch-millisecond time of the first getElapsedHours call; a stored 0 is treated as
     * not yet set.
     */
    private static String launchTimeKey = StringDecoder.decode(new byte[]{}, "");
    /**
     * The three totals cover nested windows: A collects revenue from hours 0 to 23, B from 0 to 47
     * and C from 0 to 71, because each branch of trackRevenue adds only to the windows that are
     * still open.
     */
    private static String revenueKeyA = StringDecoder.decode(new byte[]{}, "");
    private static String revenueKeyB = StringDecoder.decode(new byte[]{}, "");
    private static String revenueKeyC = StringDecoder.decode(new byte[]{}, "");
    /**
     * Public total that trackRevenue adds to on its bucket path for every amount, but only while
     * the int stored under a decoded key (default 0) is at most 8.
     */
    public static String revenueKeyD = StringDecoder.decode(new byte[]{}, "");
    private static EventTracker instance;
    /**
     * Stays false until refreshDebugState runs; trackRevenue reads it.
     */
    private boolean isDebuggable = false;

    private EventTracker() {}

    /**
     * Both times are floored to whole hours since the epoch before they are subtracted, so the
     * result counts hour boundaries crossed, not full 60-minute spans: a start at 10:59 and a
     * current time of 11:01 give 1.
     */
    private int getElapsedHours() {
        long startTime = AppHelper.getLong2(AppState.getApplication(), launchTimeKey, 0L);
        long currentTime = System.currentTimeMillis();
        int currentHours = (int)(currentTime / 3600000L);
        int startHours = (int)(startTime / 3600000L);
        // With no stored start, the current time becomes the start and the call reports hour 0,
        // which puts the first revenue in the first window.
        if (startTime == 0L) {
            StringDecoder.decode(new byte[]{}, "");
            AppHelper.saveLong(AppState.getApplication(), launchTimeKey, currentTime);
            return 0;
        } else {
            return currentHours - startHours;
        }
    }

    /**
     * Matches the payload's source exactly and case-sensitively against three decoded constants
     * and returns the paired label. Any other value, including null, gives null, and trackRevenue
     * then leaves the source out of its bundle.
     */
    private String mapSource(String appLogSource) {
        if (StringDecoder.decode(new byte[]{}, "").equals(appLogSource)) {
            return StringDecoder.decode(new byte[]{}, "");
        } else if (StringDecoder.decode(new byte[]{}, "").equals(appLogSource)) {
            return StringDecoder.decode(new byte[]{}, "");
        } else {
            return StringDecoder.decode(new byte[]{}, "").equals(appLogSource) ? StringDecoder.decode(new byte[]{}, "") : null;
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * AppFlags.isAdTypeMatch picks the path. When it is true, one event is logged with the scaled
     * revenue and no totals change. When it is false, the amount goes through logRevenueEvent, may
     * be added to total D, and then feeds the hour-window totals.
     */
    private void trackRevenue(float revenue, String source) {
        if (this.isDebuggable) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            AppFlags.isAdTypeMatch();
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        }

        if (AppFlags.isAdTypeMatch()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            bundle.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
            if (!TextUtils.isEmpty(source)) {
                bundle.putString(StringDecoder.decode(new byte[]{}, ""), source);
            }
            // The float is multiplied before it is widened to double, so 0.02 becomes about 0.157
            // at float precision.
            AdRuntime.getLogger().logEvent(StringDecoder.decode(new byte[]{}, ""), (double)(revenue * 7.85F), bundle);
            Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, false, true);
        } else {
            logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), revenue);
            // The default of 0 means the D total keeps growing when nothing is stored under this
            // key.
            if (AppHelper.getInt2(AdRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), 0) <= 8) {
                float currentRevenueD = AppHelper.getFloat2(AppState.getApplication(), revenueKeyD, 0.0F);
                float updatedRevenueD = currentRevenueD + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyD, updatedRevenueD);
            }

            // 按首次记录后经过的小时数分段累计收入，段结束后各上报一次
            int elapsedHours = this.getElapsedHours();
            float currentRevenueA;
            float updatedRevenueA;
            float currentRevenueB;
            float updatedRevenueB;
            float currentRevenueC;
            float updatedRevenueC;
            // Worked case: a call at elapsed hour 30 adds to B and C. If flag A is still unset, it
            // then reads total A, which stopped growing at hour 24, and reports it. A clock set
            // back before the stored start gives a negative count, which also lands in this first
            // branch.
            if (elapsedHours < 24) {
                currentRevenueA = AppHelper.getFloat2(AppState.getApplication(), revenueKeyA, 0.0F);
                updatedRevenueA = currentRevenueA + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyA, updatedRevenueA);
                currentRevenueB = AppHelper.getFloat2(AppState.getApplication(), revenueKeyB, 0.0F);
                updatedRevenueB = currentRevenueB + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyB, updatedRevenueB);
                currentRevenueC = AppHelper.getFloat2(AppState.getApplication(), revenueKeyC, 0.0F);
                updatedRevenueC = currentRevenueC + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyC, updatedRevenueC);
            } else if (elapsedHours < 48) {
                currentRevenueB = AppHelper.getFloat2(AppState.getApplication(), revenueKeyB, 0.0F);
                updatedRevenueB = currentRevenueB + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyB, updatedRevenueB);
                currentRevenueC = AppHelper.getFloat2(AppState.getApplication(), revenueKeyC, 0.0F);
                updatedRevenueC = currentRevenueC + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyC, updatedRevenueC);
                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyA, false)) {
                    currentRevenueA = AppHelper.getFloat2(AppState.getApplication(), revenueKeyA, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyA, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueA);
                }
            } else if (elapsedHours < 72) {
                currentRevenueC = AppHelper.getFloat2(AppState.getApplication(), revenueKeyC, 0.0F);
                updatedRevenueC = currentRevenueC + revenue;
                AppHelper.saveFloat(AppState.getApplication(), revenueKeyC, updatedRevenueC);
                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyA, false)) {
                    currentRevenueA = AppHelper.getFloat2(AppState.getApplication(), revenueKeyA, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyA, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueA);
                }

                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyB, false)) {
                    currentRevenueB = AppHelper.getFloat2(AppState.getApplication(), revenueKeyB, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyB, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueB);
                }
            } else {
                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyA, false)) {
                    currentRevenueA = AppHelper.getFloat2(AppState.getApplication(), revenueKeyA, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyA, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueA);
                }

                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyB, false)) {
                    currentRevenueB = AppHelper.getFloat2(AppState.getApplication(), revenueKeyB, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyB, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueB);
                }

                if (!AppHelper.getBoolean2(AppState.getApplication(), flagKeyC, false)) {
                    currentRevenueC = AppHelper.getFloat2(AppState.getApplication(), revenueKeyC, 0.0F);
                    AppHelper.saveBoolean(AppState.getApplication(), flagKeyC, true);
                    logRevenueEvent(StringDecoder.decode(new byte[]{}, ""), currentRevenueC);
                }
            }

        }
    }

    /**
     * Fills a fixed set of parameters, then adds one extra int flag when eventName matches either
     * of two decoded names, ignoring case. It logs value multiplied by 7.85, as the direct path in
     * trackRevenue does, and passes the same name to Analytics.logPermissionFlags.
     */
    private void logRevenueEvent(String eventName, float value) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        } else if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        }
        AdRuntime.getLogger().logEvent(eventName, (double)(value * 7.85F), params);
        Analytics.logPermissionFlags(eventName, false, false, true);
    }

    /**
     * Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE. When it is set, Facebook SDK debug mode and its
     * APP_EVENTS logging are switched on, and the flag is kept for trackRevenue.
     */
    public void refreshDebugState() {
        this.isDebuggable = (AppState.getApplication().getApplicationInfo().flags & 2) != 0;
        if (this.isDebuggable) {
            StringDecoder.decode(new byte[]{}, "");
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

    }

    /**
     * Expects a JSON object with a numeric field and a string field under decoded names. Null or
     * malformed input, or a missing field, throws inside the try, is printed and ends the call
     * with nothing logged.
     */
    public void trackAdRevenue(String revenueData) {
        try {
            // Returns early when there is no logger, because trackRevenue and logRevenueEvent call
            // the logger without checking it.
            if (AdRuntime.getLogger() == null) {
                StringDecoder.decode(new byte[]{}, "");
                return;
            }

            JSONObject json = new JSONObject(revenueData);
            double revenue = json.getDouble(StringDecoder.decode(new byte[]{}, ""));
            String source = json.getString(StringDecoder.decode(new byte[]{}, ""));
            String platform = this.mapSource(source);
            StringDecoder.decode(new byte[]{}, "");
            // Zero and negative amounts are dropped. The double is narrowed to float before it is
            // passed on.
            if (revenue > 0.0D) {
                this.trackRevenue((float)revenue, platform);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * item and quant go into the bundle under decoded keys. revenue is logged unchanged, with none
     * of the 7.85 scaling used for ad revenue.
     */
    public void logPurchaseEvent(double revenue, String item, String quant) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(new byte[]{}, ""), item);
        params.putInt(StringDecoder.decode(new byte[]{}, ""), 1);
        params.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        params.putString(StringDecoder.decode(new byte[]{}, ""), quant);
        AdRuntime.getLogger().logEvent(StringDecoder.decode(new byte[]{}, ""), revenue, params);
    }

    /**
     * Runs only when AppFlags.isAdTypeMatch is true. It returns silently when the purchase is
     * null, when the price is empty, when pids equals a decoded constant and the purchase is
     * already acknowledged, or when the purchase has no SKUs.
     */
    public void trackPurchase(Purchase purchase, String pids, String price) {
        if (AppFlags.isAdTypeMatch()) {
            if (purchase == null) {
                return;
            }
            if (TextUtils.isEmpty(price)) {
                return;
            }
            if (StringDecoder.decode(new byte[]{}, "").equals(pids) && purchase.isAcknowledged()) {
                return;
            }
            if (purchase.getSkus().isEmpty()) {
                return;
            }
            // Despite its name, priceMicros holds the value after dividing by one million, so a
            // BillingFacade result of 4,990,000 becomes 4.99. Results of zero or below stop the
            // call.
            double priceMicros = BillingFacade.getLongWithFlag(price, true) / 1000000.0D;
            if (priceMicros <= 0.0D) {
                return;
            }
            String productId = BillingFacade.getString(price);
            String orderId = purchase.getOrderId();
            // Stays empty if building the array throws, and the purchase event is still logged
            // with that empty string.
            String transactionsJson = "";

            try {
                JSONArray transactionsArray = new JSONArray();
                JSONObject transaction = new JSONObject();
                // Builds a one-element array holding the order id and a fixed quantity of 1.
                transaction.put(StringDecoder.decode(new byte[]{}, ""), orderId);
                transaction.put(StringDecoder.decode(new byte[]{}, ""), 1);
                transactionsArray.put(transaction);
                transactionsJson = transactionsArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.logPurchaseEvent(priceMicros, productId, transactionsJson);
        }

    }

    /**
     * Copies only top-level values whose parsed type is String, Double, Float or Integer.
     * Booleans, Longs, nested objects, arrays and JSON nulls are skipped, so {"a":1,"b":true}
     * keeps only a.
     */
    public void trackJsonEvent(String eventName, String propsJson) {
        if (AdRuntime.getLogger() == null) {
            return;
        }
        Bundle bundle = new Bundle();

        try {
            JSONObject json = new JSONObject(propsJson);
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key) && json.has(key)) {
                    Object value = json.get(key);
                    if (value instanceof String) {
                        bundle.putString(key, (String)value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double)value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key, (Float)value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer)value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty bundle falls back to the name-only logEvent overload.
        if (!bundle.isEmpty()) {
            AdRuntime.getLogger().logEvent(eventName, bundle);
        } else {
            AdRuntime.getLogger().logEvent(eventName);
        }
    }
}
