/*
 * Coordinates billing as one shared instance: init creates a BillingManager3 client with this
 * object as its listener, addSkus records product ids and queries their details, and the client
 * then calls back into the listener methods here. Query callbacks update per-type pending and
 * loaded flags and notify MainHandler.listener once both pending flags are true again. Purchase
 * callbacks acknowledge the purchase and route it to the listener by whether its first SKU is a
 * subscription id or an in-app id. isReady combines client readiness with those flags.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics2.Analytics;
import strings.StringDecoder;

/**
 * High-level billing controller that coordinates queries and purchases.
 */
class BillingManager implements BillingListener {
     private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private Context context;
    private BillingManager3 client;
    /**
     * Pending flags start true and stay true while no query of that type is in flight or failed:
     * querySkuDetails clears one, and only a successful response sets it back.
     */
    private boolean firstPending = true;
    private boolean secondPending = true;

    /**
     * Loaded flags become true only after a successful details response for that type and are
     * never reset.
     */
    private boolean firstLoaded = false;
    private boolean secondLoaded = false;

    /**
     * Product ids by type, which onPurchased uses to choose the subscription or in-app path;
     * ArraySet drops duplicate ids.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subSkus = new ArraySet<>();

    public static BillingManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Must run before the getters and launchPurchase, which use client without a null check; a
     * second call replaces the client.
     */
    public void init(Context context) {
        this.context = context;
        this.client = new BillingManager3(context, this);
    }

    public void addSkus(String[] inAppSkus, String[] subSkus) {
        Log.i(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Ids are stored before querying, so they still route purchases even when the query below
        // returns early because the client is not ready yet.
        if (inAppSkus != null && inAppSkus.length > 0) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            // Each non-empty array triggers its own query under a decoded type constant; a null or
            // empty array is skipped and leaves that type's flags unchanged.
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), inAppSkus);
        }

        if (subSkus != null && subSkus.length > 0) {
            this.subSkus.addAll(Arrays.asList(subSkus));
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), subSkus);
        }
    }

    /**
     * Issues a Play billing purchase request.
     */
    public boolean launchPurchase(Activity activity, String sku, String skuType,
                                 String billingKey, String oldBillingKey, String orderId, String subscriptionId) {

        boolean res = client.launchBillingFlow(activity, sku, skuType,
                billingKey, oldBillingKey, orderId, subscriptionId);

        StringDecoder.decode(new byte[]{}, "");
        return res;
    }

    /**
     * Builds a SKU list for the given product type and queries its details.
     */
    private synchronized void querySkuDetails(String skuType, String[] skus) {
        // While the client is missing or not ready, no query runs and no flag changes, and nothing
        // here retries it.
        if( client == null || ! client.isReady() )
            return;

        final List<String> productIds = new ArrayList<>(Arrays.asList(skus));

        // Clears the first pending flag when the type matches the decoded constant and the second
        // for any other type, so isReady stays false until the response arrives.
        if(TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType)) {
            firstPending = false;
        }else {
            secondPending = false;
        }

        StringDecoder.decode(new byte[]{}, "");
        productIds.toString();

        // With subscription support the product-details query runs; otherwise the older SKU
        // details query runs under a mapped type string.
        if( client.isSubscriptionSupported() ) {
            client.queryProductDetails(skuType, productIds, new ProductDetailsResponseListener()
            {
                @Override
                public void onProductDetailsResponse(@NonNull com.android.billingclient.api.BillingResult billingResult, @NonNull List<ProductDetails> list) {
                    // A response code of 0 is success in the Play Billing library; on failure the
                    // pending flag stays false, so onQueriesDone is not sent and isReady must rely
                    // on both loaded flags.
                    if (billingResult.getResponseCode() != 0) {
                        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType + StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + billingResult.getDebugMessage());
                    }else {
                        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType);
                        if(TextUtils.equals(skuType, StringDecoder.decode(new byte[]{}, ""))) {
                            firstPending = true;
                            firstLoaded = true;
                        }else {
                            secondPending = true;
                            secondLoaded = true;
                        }
                    }

                    // signal if both are done
                    if(firstPending && secondPending) {
                        // For example, with only in-app ids added, secondPending stays true, so a
                        // successful in-app response alone fires onQueriesDone.
                        MainHandler.listener.onQueriesDone();
                    }
                }
            });
        }else {
            String subSkuType;

            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType))
            {
                subSkuType = StringDecoder.decode(new byte[]{}, "");
            }
            else
            {
                subSkuType = StringDecoder.decode(new byte[]{}, "");
            }

            client.queryPurchaseHistory(subSkuType, productIds, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Unlike the branch above, a null billingResult is treated here as success.
                    if (billingResult != null && billingResult.getResponseCode() != 0) {
                        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType + StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + billingResult.getDebugMessage());
                    }else {

                        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType);

                        if(skuDetailsList != null) {
                            StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");
                            skuDetailsList.size();
                        }

                        if(TextUtils.equals(skuType, StringDecoder.decode(new byte[]{}, ""))) {
                            firstPending = true;
                            firstLoaded = true;
                        }else {
                            secondPending = true;
                            secondLoaded = true;
                        }
                    }

                    // signal if both are done
                    if(firstPending && secondPending) {
                        MainHandler.listener.onQueriesDone();
                    }
                }
            });
        }
    }

    @Override
    public void onReady() {}

    @Override
    public void onConsumed(String userData) {
        // Consumption results are reported through the listener's onError, as are update results
        // below.
        MainHandler.listener.onError(userData);
    }

    @Override
    public void onPurchased(Purchase purchase)
    {
        final ArrayList<String> skus = purchase.getSkus();
        StringDecoder.decode(new byte[]{}, "");
        Objects.toString(skus);

        // Purchases with no SKUs are ignored; otherwise only the first SKU decides the path below.
        if( skus.isEmpty() ) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        String sku = skus.get(0);

        BillingLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());

        if( TextUtils.isEmpty(sku) ) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }else {
            // The acknowledgement result gates only the subscription path; in-app purchases are
            // reported whether or not it succeeds.
            boolean acknowledged = client.acknowledgePurchase(purchase);

            // purchase subscriptions
            if(acknowledged && subSkus.contains(sku)) {
                StringDecoder.decode(new byte[]{}, "");
                // A SKU in both sets takes this path when acknowledged and the in-app path when
                // not; a SKU in neither set is never reported.
                Analytics.logEventWithFlag(StringDecoder.decode(new byte[]{}, ""), 1, true);

                String json = "";
                try {
                    JSONObject jobj = new JSONObject(purchase.getOriginalJson());
                    // Adds this app's package name to the purchase's original JSON; if parsing
                    // fails, the listener still receives an empty string.
                    jobj.put(StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
                    json = jobj.toString();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                MainHandler.listener.onPurchaseJson(json);
            }
            else if(inAppSkus.contains(sku)) {
                StringDecoder.decode(new byte[]{}, "");

                // default purchase
                Analytics.logEventWithFlag(StringDecoder.decode(new byte[]{}, ""), 1, true);

                // The listener receives the purchase's original JSON and its signature, in that
                // order.
                MainHandler.listener.onSkuPurchased(purchase.getOriginalJson(), purchase.getSignature());
            }
        }
    }

    @Override
    public void onFailure(String userData, int id) {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onUpdateResult(String result) {
        MainHandler.listener.onError(result);
    }

    @Override
    public void onPurchaseResult(com.android.billingclient.api.BillingResult billingResult, Purchase purchase, String userData) {
        MainHandler.listener.onPurchaseUpdate(billingResult, purchase, userData);
    }


    public boolean isReady() {
        boolean ready = client != null && client.isReady();

        // Ready needs a ready client plus either both pending flags true or both types loaded; for
        // example, a failed in-app query while subscriptions were never loaded keeps it false.
        boolean inApp = firstPending && secondPending;
        boolean loaded = firstLoaded && secondLoaded;
        boolean isReady =  client != null && ready && (inApp || loaded);

        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");

        return isReady;
    }

    public void refreshPurchases() {
        if ( client != null && client.isReady() ) {
            // Runs only when the client is ready and passes two decoded item types to consumeItem;
            // onActivityResumed calls this on every resume.
            client.consumeItem(StringDecoder.decode(new byte[]{}, ""));
            client.consumeItem(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void consumeSku(String sku, String purchaseToken) {
        if (client != null) client.consumeSku(sku, purchaseToken);
    }

    /**
     * Checks whether the given SKU is owned.
     */
    public boolean isSkuOwned(String sku) {
        // False before init, and false whenever the client does not report the item.
        return client != null && client.hasItem(sku);
    }

    /**
     * Private, so the Holder instance is the only one.
     */
    private BillingManager() {}

    public void onActivityCreated(Activity activity) {}

    public void onActivityResumed(Activity activity) {
        refreshPurchases();
    }

    /**
     * Each getter here forwards the key unchanged to a differently named client method and adds no
     * caching of its own.
     */
    public String getCachedString(String key) {
        return client.getValue(key);
    }

    public long getLongValue(String key) {
        return client.getLong(key);
    }
    public String getStringValue(String key) {
        return client.getCachedValue(key);
    }

    public JSONArray getJsonArray(String key) {
        return client.getJsonArray(key);
    }

    public String getStringProp(String key) {
        return client.getText(key);
    }
    public long getLongProp(String key) {
        return client.getCount(key);
    }
    public long getLongWithFlag(String key, boolean flag) {
        return client.getTimestamp(key, flag);
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so all callers share one
     * lazily created instance.
     */
    private static final class Holder {
        static final BillingManager INSTANCE = new BillingManager();
    }
}
