/*
 * Exposes static entry points that forward billing calls to the BillingManager singleton, so
 * callers never hold a manager reference. initSdk must run before several other calls, because the
 * manager's getters and purchase launch use its client without a null check. setListener stores
 * the callback in MainHandler, where the manager reads it when queries finish and purchases
 * arrive. Besides forwarding, the class builds analytics JSON in logEvent and small JSON strings
 * in the buildJson helpers, each of which returns null if JSON construction throws.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics2.Analytics;
import app.device.AppInfo;
import strings.StringDecoder;

/**
 * Static facade that exposes a simplified billing API to the rest of the app.
 */

public class BillingFacade {

    private static String key = StringDecoder.decode(new byte[]{}, "");

    public static boolean isReady() {
        return BillingManager.getInstance().isReady();
    }

    public static void addSkuIds(String[] inApp, String[] subs) {
        BillingManager.getInstance().addSkus(inApp, subs);
    }

    public static void setLogTag(String logTag) {
        // The tag is a static field in MainHandler, so each call replaces the value set by any
        // earlier one.
        MainHandler.tag = logTag;
    }

    public static void initSdk(Context context) {
        // Logging is switched on only for debuggable builds; otherwise error and warning output is
        // dropped.
        BillingLog.setEnabled(AppInfo.isDebuggable(context));
        // Each call creates a new billing client inside the manager, replacing any earlier one.
        BillingManager.getInstance().init(context);
    }

    public static void launchPurchaseAsync(final Activity activity,
                                           final String sku, final String skuType,
                                           final String billingKey, final String oldBillingKey, final String orderId, final String subscriptionId) {
        // The launch is posted to MainHandler's handler as a Runnable, so this method returns at
        // once and the flow starts when that handler runs it; the boolean result of launchPurchase
        // is discarded.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().launchPurchase(activity, sku, skuType,
                        billingKey, oldBillingKey, orderId, subscriptionId);
            }
        });
    }

    public static void consumeSku(String sku, String purchaseToken) {
        BillingManager.getInstance().consumeSku(sku, purchaseToken);
    }

    public static void setListener(PurchaseListener listener) {
        // BillingManager's query and purchase callbacks call this static listener directly, so it
        // must be set before any query or purchase can complete.
        MainHandler.listener = listener;

        // Each setListener call also logs one analytics event carrying two fixed decoded key/value
        // pairs.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }};

        Analytics.logMapEvent(StringDecoder.decode(new byte[]{}, ""), map);
    }

    public static void onActivityCreated(Activity activity) {
        BillingManager.getInstance().onActivityCreated(activity);
    }

    public static void onActivityResumed(Activity activity) {
        BillingManager.getInstance().onActivityResumed(activity);
    }

    public static boolean isOwned(String sku) {
        boolean isOwned = BillingManager.getInstance().isSkuOwned(sku);
        StringDecoder.decode(new byte[]{}, "");
        return isOwned;
    }

    public static void refreshPurchases() {
        BillingManager.getInstance().refreshPurchases();
    }

    public static void logEvent(String type,
                                String productId, String orderId, String billingKey, long timestampMs, String source,
                                double price, String currency,
                                double microPrice, String genericStringA, String genericStringB) {

        // Filters by source: a null or empty source passes, and a non-empty one passes only if it
        // starts with the decoded prefix; any other source returns without logging.
        if( ! TextUtils.isEmpty(source) && ! source.startsWith(StringDecoder.decode(new byte[]{}, "")) ) {
            return;
        }

        try {
            JSONObject jobj = new JSONObject();
            JSONObject data = new JSONObject();

            // Only the type is always written; the fields below are added only when present, so
            // missing values are left out rather than sent as empty or zero.
            data.put(StringDecoder.decode(new byte[]{}, ""), type);

            if(!TextUtils.isEmpty(productId))
                data.put(StringDecoder.decode(new byte[]{}, ""), productId);

            if(!TextUtils.isEmpty(orderId))
                data.put(StringDecoder.decode(new byte[]{}, ""), orderId);

            if(!TextUtils.isEmpty(billingKey))
                data.put(StringDecoder.decode(new byte[]{}, ""), billingKey);
            // A timestamp of zero or less is treated as absent; for example, timestampMs = 0 adds
            // no time field.
            if(timestampMs > 0)
                data.put(StringDecoder.decode(new byte[]{}, ""), timestampMs);


            if(!TextUtils.isEmpty(source))
                data.put(StringDecoder.decode(new byte[]{}, ""), source);

            // The shared PackageChecks value is attached to every event that passes the source
            // filter.
            data.put(StringDecoder.decode(new byte[]{}, ""), PackageChecks.commonValue);

            // The converted amount sits inside the price check, so price = 0 leaves out both
            // fields even when type equals PackageChecks.convertedType.
            if(price > 0) {
                data.put(StringDecoder.decode(new byte[]{}, ""), price);

                if(PackageChecks.convertedType.equals(type)) {
                    data.put(StringDecoder.decode(new byte[]{}, ""), AppInfo.convertValue(currency, price));
                }
            }

            if(!TextUtils.isEmpty(currency)) {
                data.put(StringDecoder.decode(new byte[]{}, ""), currency);
            }

            // This field and the next two are written only when billingKey equals the same decoded
            // constant, so events with any other key never carry the micro price or the two
            // generic strings.
            if(StringDecoder.decode(new byte[]{}, "").equals(billingKey) && microPrice > 0) {
                data.put(StringDecoder.decode(new byte[]{}, ""), microPrice);
            }

            if(StringDecoder.decode(new byte[]{}, "").equals(billingKey) && !TextUtils.isEmpty(genericStringB)) {
                data.put(StringDecoder.decode(new byte[]{}, ""), genericStringB);
            }

            if(StringDecoder.decode(new byte[]{}, "").equals(billingKey) && !TextUtils.isEmpty(genericStringA)) {
                data.put(StringDecoder.decode(new byte[]{}, ""), genericStringA);
            }

            // The data object is wrapped in an outer object with one fixed entry before it is
            // sent.
            jobj.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            jobj.put(StringDecoder.decode(new byte[]{}, ""), data);

            Analytics.logJson(StringDecoder.decode(new byte[]{}, ""), jobj);
        }catch (Exception e) {
            // Any JSON error is printed and swallowed, so a failed build sends no event and the
            // caller never sees the error.
            e.printStackTrace();
        }
    }

    /**
     * The getters below delegate to the manager, which calls its client without a null check, so
     * initSdk must have run first.
     */
    public static String getCachedString(String key) {
        return BillingManager.getInstance().getCachedString(key);
    }

    public static String getString(String key) {
        return BillingManager.getInstance().getStringValue(key);
    }

    public static String getStringProp(String key) {
        return BillingManager.getInstance().getStringProp(key);
    }

    public static long getLongProp(String key) {
        return BillingManager.getInstance().getLongProp(key);
    }

    public static long getLongWithFlag(String key, boolean canFallback) {
        return BillingManager.getInstance().getLongWithFlag(key, canFallback);
    }

    public static long getLongValue(String key) {
        return BillingManager.getInstance().getLongValue(key);
    }

    public static JSONArray getJsonArray(String key) {
        return BillingManager.getInstance().getJsonArray(key);
    }

    /**
     * The int key is always written and the value only when it is non-empty; for example,
     * buildJson(3, "") yields an object that holds only the key.
     */
    public static String buildJson(int key, String value) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(new byte[]{}, ""), key);

            if(!TextUtils.isEmpty(value)) {
                jobj.put(StringDecoder.decode(new byte[]{}, ""), value);
            }

            return jobj.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a JSON put throws, so callers must handle a null result.
        return null;
    }

    public static String buildJsonSingle(String value) {
        try {
            JSONObject jobj = new JSONObject();
            // A null or empty value leaves the object empty, and the result is then "{}".
            if(!TextUtils.isEmpty(value)) {
                jobj.put(StringDecoder.decode(new byte[]{}, ""), value);
            }
            return jobj.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String buildJsonWithTwo(int key, String value, String value2) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(new byte[]{}, ""), key);

            // Each of the two optional strings is skipped on its own when it is empty, so either
            // one, both or neither may appear next to the key.
            if(!TextUtils.isEmpty(value)) {
                jobj.put(StringDecoder.decode(new byte[]{}, ""), value);
            }

            if(!TextUtils.isEmpty(value2)) {
                jobj.put(StringDecoder.decode(new byte[]{}, ""), value2);
            }
            return jobj.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
