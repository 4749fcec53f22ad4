/*
 * Wraps a Play Billing BillingClient to load and cache SKU details, launch purchase flows, and
 * acknowledge or consume completed purchases. It reports progress to a PurchaseCallback and to
 * BillingFacade events. Work that needs the service goes through runWhenConnected, which either
 * runs it at once or opens a connection and runs it after a successful setup. queryPurchaseHistory
 * fills skuDetailsMap, which the price getters and the seven-argument launchBillingFlow read; that
 * launch records the pending SKU, price and profile before delegating to the SkuDetails overload.
 * Results arrive in onPurchasesUpdated, which hands each purchase to handlePurchase, where
 * acknowledgePurchase's classification picks acknowledgement or consumption.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.payload.JsonPayload;
import strings.StringDecoder;

import org.json.JSONArray;

/**
 * Shared state is changed both from billing callbacks and from callers, and only accesses to
 * skuDetailsMap are guarded, by locking on the map itself.
 */
public class BillingManager2 implements BillingApi {
    /**
     * Receives readiness, update-result, purchase and consume-response notifications from the
     * billing callbacks.
     */
    protected PurchaseCallback listener;

    /**
     * Sentinel held in billingResponseCode until the first setup response arrives.
     */
    public static final int NONE = -1;

    /**
     * Set true on a successful setup and false on service disconnect; runWhenConnected reads it to
     * decide whether to reconnect first.
     */
    private boolean connected;

    private BillingClient billingClient;
    /**
     * SKU details keyed by SKU, filled from querySkuDetailsAsync results; every read and write
     * locks on this map.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * pendingSku, pendingPrice and pendingProfileId describe the purchase started by the
     * seven-argument launchBillingFlow; clearPendingPurchase resets only the first two, so the
     * profile ID stays until the next launch.
     */
    private String pendingSku = null;
    private String pendingPrice = null;
    private String pendingProfileId=null;
    /**
     * Purchase tokens already passed to consumePurchaseToken; created lazily and never cleared, so
     * each token is requested for consumption at most once per instance.
     */
    private Set<String> requestedSkus;

    /**
     * Purchases that were acknowledged or consumed with an OK response; emptied at the start of
     * each handlePurchases batch.
     */
    private final Set<Purchase> handledPurchases = new HashSet<>();
    /**
     * Last setup response code recorded by startConnection, exposed by getBillingResponseCode.
     */
    private int billingResponseCode = NONE;
    /**
     * SKUs passed to queryPurchaseHistory, split by type; subscriptionSkus is the fallback used to
     * classify SKUs that have no cached details.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();
    private static String TAG="";


    static {
        // Log tag for most BillingLog calls, computed once when the class loads.
        TAG = StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * Set after a launch attempt and reset by every onPurchasesUpdated, so only the first update
     * after a launch can log a purchase error.
     */
    private boolean purchaseFlowStarted = false;

    /**
     * @param nextAction дейтствие которое выполняется когда все соединилось и все ок включая запуск покупки если нужно
     */
    private void runWhenConnected(Runnable nextAction) {
        // Runs at once only while the last setup succeeded and no disconnect has followed;
        // otherwise each call opens a new connection carrying its own action, which runs only if
        // that setup returns OK.
        if (connected) {
            nextAction.run();
        } else {
            startConnection(nextAction);
        }
    }

    /**
     * Logs a flowLaunched or flowFailed event; the error JSON is sent only on failure, and the
     * stored price is divided by 1e6, so 1990000 micros become 1.99.
     */
    private void reportPurchaseResult(String sku, long microsPrice, boolean success, String errorJSON) {

        try {
            BillingFacade.logEvent(
                    success ? EventNames.flowLaunched : EventNames.flowFailed,
                    success ? null : errorJSON,
                    sku,
                    BillingFacade.isOwned(sku) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                    microsPrice,
                    null,
                    BillingFacade.getLongProp(sku) / 1e6,
                    BillingFacade.getString(sku),
                    0.0,
                    null,
                    null
            );
            // A failed launch drops the pending SKU and price, so a later error update finds no
            // pending SKU and logs no purchase error.
            if (!success) {
                clearPendingPurchase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearPendingPurchase() {
        pendingSku = null;
        pendingPrice = null;
    }


    /**
     * Connects at construction; onReady fires only once the first setup returns OK, and not at all
     * if it fails.
     */
    public BillingManager2(final BillingClient billingClient, final PurchaseCallback listener) {
        super();
        this.billingClient = billingClient;
        this.listener = listener;
        startConnection(new Runnable() {
            @Override
            public void run() {
                PurchaseCallback callback = BillingManager2.this.listener;
                if (callback != null) callback.onReady();
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }
        });
    }


    private void handlePurchase(final Purchase purchase) {
        JsonPayload profileIdPayload = new JsonPayload();
        profileIdPayload.second = MainHandler.tag;

        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            profileIdPayload.first = purchase.getSkus().get(0);
        }
        BillingLog.logInfo(TAG, String.format(StringDecoder.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        // Only purchases in state 1, PURCHASED in Play Billing, go on; pending purchases are
        // logged and left alone.
        if (purchase.getPurchaseState() != 1)
            return;
        // acknowledgePurchase here only classifies: SKUs of the hasItem kind are acknowledged,
        // every other purchase is consumed.
        if (acknowledgePurchase(purchase)) { //acknowledge
            final AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult result) {
                    // On OK the purchase is recorded and the listener gets onPurchaseResult before
                    // onPurchased; the pending purchase is cleared only when the purchase names a
                    // SKU.
                    if (result.getResponseCode() == 0) {
                        handledPurchases.add(purchase);
                        if (listener != null) {
                            listener.onPurchaseResult(result, purchase, StringDecoder.decode(new byte[]{}, ""));
                            listener.onPurchased(purchase);
                        }
                        BillingLog.logWarn(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                        if (!TextUtils.isEmpty(getFirstSku(purchase)))
                            clearPendingPurchase();
                    }
                }
            });
        } else { //consume
            final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    // This path notifies onPurchased before onPurchaseResult, the reverse of the
                    // acknowledge path.
                    if (result.getResponseCode() == 0) {
                        handledPurchases.add(purchase);
                        if (listener != null) {
                            listener.onPurchased(purchase);
                            listener.onPurchaseResult(result, purchase, StringDecoder.decode(new byte[]{}, ""));
                        }
                        BillingLog.logWarn(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                        if (!TextUtils.isEmpty(getFirstSku(purchase))) {
                            // pendingPrice comes from the last launch; with no launch pending it
                            // is null, parseLong throws, and -1 is logged as the price.
                            long microsPrice = -1;
                            try {
                                microsPrice = Long.parseLong(pendingPrice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BillingFacade.logEvent(
                                    EventNames.purchaseConsumed,
                                    null,
                                    getFirstSku(purchase),
                                    StringDecoder.decode(new byte[]{}, ""),
                                    microsPrice,
                                    purchase.getOrderId(),
                                    BillingFacade.getLongProp(getFirstSku(purchase)) / 1e6,
                                    BillingFacade.getString(getFirstSku(purchase)),
                                    0.0,
                                    null,
                                    null
                            );
                            clearPendingPurchase();
                        }
                    }
                }
            });
        }

        // Runs right after the async request is issued, before either response listener fires.
        BillingLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());

    }

    /**
     * Returns null for a null purchase, an empty SKU list or an empty first SKU, so callers can
     * test the result with TextUtils.isEmpty.
     */
    private String getFirstSku(Purchase p) {
        if (p == null) return null;
        ArrayList<String> l = p.getSkus();
        if (l.isEmpty()) return null;
        String r = l.get(0);
        if (TextUtils.isEmpty(r)) return null;
        return r;
    }


    public void consumePurchaseToken(final String purchaseToken, String skusId) {
        if (requestedSkus == null)
            requestedSkus = new HashSet<>();
        else {
            // A token already requested is logged and ignored; the first request for a token adds
            // it to the set.
            if (requestedSkus.contains(purchaseToken)) {
                BillingLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
        }
        requestedSkus.add(purchaseToken);

        // Every consume response, OK or not, is forwarded to onFailure with the token and response
        // code.
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String token) {
                BillingManager2.this.listener.onFailure(token, result.getResponseCode());
            }
        };
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchaseToken);
                billingClient.consumeAsync(builder.build(), listener);
            }
        });
    }

    /**
     * Swaps the arguments into consumePurchaseToken, which takes the token first.
     */
    @Override
    public void consumeSku(String sku, String purchaseToken) {
        consumePurchaseToken(purchaseToken, sku);
    }

    /**
     * Checks feature support synchronously; only response code 0 counts as supported, and any
     * other code is logged.
     */
    public boolean isSubscriptionSupported() {
        BillingResult responseCode;
        responseCode = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (responseCode.getResponseCode() != 0) {
            BillingLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode.getResponseCode());
        }

        return (responseCode.getResponseCode() == 0);
    }

    public boolean launchBillingFlow(final Activity activity, final SkuDetails d, String oldSkuId, String purchaseToken) {
        long microsPrice;
        // The purchaseToken argument is parsed as a micros price for event logging; a non-numeric
        // value gives -1.
        try {
            microsPrice = Long.parseLong(purchaseToken);
        } catch (Exception e) {
            e.printStackTrace();
            microsPrice = -1;
        }

        // Missing details report a failure under pendingSku, which also clears the pending SKU and
        // price.
        if (d == null) {
            reportPurchaseResult(
                    pendingSku,
                    microsPrice,
                    false,
                    BillingFacade.buildJsonSingle(StringDecoder.decode(new byte[]{}, ""))
            );
            return false;

        }
        // If the client is not ready the call returns false without logging an event or touching
        // the pending fields.
        if (!(billingClient.isReady())) {
            StringDecoder.decode(new byte[]{}, "");
            return false;
        }

        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");

        boolean sucess;
        final SkuDetails params = d;
        final BillingFlowParams iparams;
        // Account and profile identifiers are attached only when both strings are non-empty;
        // otherwise the flow carries just the SKU details.
        if (!TextUtils.isEmpty(oldSkuId) && !TextUtils.isEmpty(purchaseToken)) {
            iparams = BillingFlowParams.newBuilder().setSkuDetails(params).setObfuscatedAccountId(oldSkuId).setObfuscatedProfileId(purchaseToken).build();
        } else {
            iparams = BillingFlowParams.newBuilder().setSkuDetails(params).build();
        }

        BillingResult responseCode;
        responseCode = billingClient.launchBillingFlow(activity, iparams);
        sucess = (responseCode.getResponseCode() == 0);
        reportPurchaseResult(
                pendingSku,
                microsPrice,
                sucess,
                BillingFacade.buildJson(responseCode.getResponseCode(), responseCode.getDebugMessage())

        );


        // Set even when the launch failed, so the next non-OK update logs a purchase error if a
        // SKU is still pending.
        purchaseFlowStarted = true;
        return sucess;
    }

    /**
     * With cached details the SKU's type is compared to a decoded type string; without them it
     * counts if listed in subscriptionSkus or if its name starts with a decoded prefix.
     */
    @Override
    public boolean hasItem(String name) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(name)) {
                return TextUtils.equals(skuDetailsMap.get(name).getType(), StringDecoder.decode(new byte[]{}, ""));
            } else {
                return subscriptionSkus.contains(name) || name.startsWith(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    @Override
    public boolean acknowledgePurchase(Purchase p) {
        synchronized (skuDetailsMap) {
            ArrayList<String> ll = p.getSkus();
            // A purchase without SKUs returns false, which sends it down the consume path;
            // otherwise the first SKU is classified by the same rule as hasItem.
            if (ll.isEmpty()) {
                return false;
            }
            String sku = ll.get(0);
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringDecoder.decode(new byte[]{}, ""));
            } else {
                return subscriptionSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    /**
     * Price in micros from the cached details, or 0 when the SKU has no cached details.
     */
    @Override
    public long getLong(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails details;
            if (skuDetailsMap.containsKey(sku)
                    && (details = skuDetailsMap.get(sku)) != null) {
                return details.getPriceAmountMicros();
            }
        }
        return 0;
    }

    /**
     * Always returns null.
     */
    @Override
    public JSONArray getJsonArray(String sku) {
        return null;
    }

    /**
     * Formatted price string from the cached details, or empty when the SKU is not cached.
     */
    @Override
    public String getText(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails details;
            if (skuDetailsMap.containsKey(sku)
                    && (details = skuDetailsMap.get(sku)) != null) {
                return details.getPrice();
            }
        }
        return "";
    }

    /**
     * Original price in micros from the cached details, or 0 when the SKU is not cached.
     */
    @Override
    public long getCount(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails details;
            if (skuDetailsMap.containsKey(sku)
                    && (details = skuDetailsMap.get(sku)) != null) {
                return details.getOriginalPriceAmountMicros();
            }
        }
        return 0;
    }

    /**
     * Reads purchase history for the given type and replays each record as a Purchase through
     * handlePurchases, so each one reaches handlePurchase's acknowledge or consume step. Skipped
     * when the type equals a decoded constant and subscriptions are unsupported.
     */
    @Override
    public void consumeItem(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !isSubscriptionSupported())
                    return;
                billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {

                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        try {
                            if (billingResult.getResponseCode() == 0) {
                                List<Purchase> purchases = new ArrayList<>();
                                for (PurchaseHistoryRecord r : list) {
                                    // Each record is rebuilt from its original JSON and signature;
                                    // the Purchase constructor throws on malformed JSON, and the
                                    // outer catch prints it.
                                    purchases.add(new Purchase(r.getOriginalJson(), r.getSignature()));
                                }
                                BillingLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + billingResult + StringDecoder.decode(new byte[]{}, "") + purchases);
                                handlePurchases(purchases);
                            } else {
                                StringDecoder.decode(new byte[]{}, "");
                                String.format(StringDecoder.decode(new byte[]{}, ""), billingResult.getResponseCode(), billingResult.getDebugMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns NONE until a setup response has been received.
     */
    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    /**
     * Routes the list through onPurchasesUpdated with a synthesized OK result, so the listener
     * also gets onUpdateResult and purchaseFlowStarted is reset; nothing happens while the client
     * is not ready.
     */
    @Override
    public void handlePurchases(List<Purchase> purchases) {
        if (billingClient != null && billingClient.isReady()) {
            BillingLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Clearing first makes handledPurchases reflect only this batch.
            handledPurchases.clear();
            final BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(0);
            onPurchasesUpdated(builder.build(), purchases);

        } else
            BillingLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
    }


    /**
     * Formatted original price from the cached details, or empty when the SKU is not cached.
     */
    @Override
    public String getValue(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails details;
            if (skuDetailsMap.containsKey(sku)
                    && (details = skuDetailsMap.get(sku)) != null) {
                return details.getOriginalPrice();
            }
        }
        return "";

    }

    /**
     * Currency code of the cached price, or empty when the SKU is not cached.
     */
    @Override
    public String getCachedValue(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails details;
            if (skuDetailsMap.containsKey(sku)
                    && (details = skuDetailsMap.get(sku)) != null) {
                return details.getPriceCurrencyCode();
            }
        }
        return "";
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int code = result.getResponseCode();
        // Every update is reported to the listener, tagged with the profile ID stored by the last
        // launch.
        listener.onUpdateResult(BillingFacade.buildJsonWithTwo(code, result.getDebugMessage(), pendingProfileId));
        // An OK code with a null list falls through to the error branch.
        if (code == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (purchaseFlowStarted) {
            String json = BillingFacade.buildJson(code, result.getDebugMessage());
            BillingLog.logInfo(TAG, json);
            // A purchase error is logged only when a flow was started and a SKU is still pending;
            // pendingPrice is parsed as micros, with -1 when parsing fails.
            if (!TextUtils.isEmpty(pendingSku)) {


                long microsPrice;
                try {
                    microsPrice = Long.parseLong(pendingPrice);
                } catch (Exception e) {
                    microsPrice = -1;
                    e.printStackTrace();
                }
                BillingFacade.logEvent(
                        EventNames.purchaseError,
                        json,
                        pendingSku,
                        BillingFacade.isOwned(pendingSku) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                        microsPrice,
                        null,
                        BillingFacade.getLongProp(pendingSku) / 1e6,
                        BillingFacade.getString(pendingSku),
                        0.0,
                        null,
                        null
                );

            }
        }
        // Reset on every update, whatever the outcome.
        purchaseFlowStarted = false;
    }

    @Override
    public long getTimestamp(String name, boolean isSubscription) {
        // Ignores isSubscription and returns the original price micros from getCount.
        return getCount(name);
    }

    @Override
    public void queryPurchaseHistory(final String type, final List<String> skusToQuery, final SkuDetailsResponseListener callback) {

        // Loads SKU details: the SKUs are first recorded as in-app or subscription by comparing
        // type with a decoded constant, then queried once connected.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            inAppSkus.addAll(skusToQuery);
        } else subscriptionSkus.addAll(skusToQuery);
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skusToQuery).setType(type);
                final SkuDetailsResponseListener niteListener = new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, final List<SkuDetails> list) {
                        // OK results are cached by SKU under the map lock; the callback then gets
                        // the raw result and list in every case, including failures.
                        if (result.getResponseCode() == 0) {
                            if (list != null) {
                                synchronized (skuDetailsMap) {
                                    for (SkuDetails skuDetails : list) {
                                        BillingLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                    }
                                }
                            }
                        }
                        callback.onSkuDetailsResponse(result, list);
                    }
                };
                billingClient.querySkuDetailsAsync(builder.build(), niteListener);
            }
        });


    }

    @Override
    public boolean launchBillingFlow(Activity activity, String sku, String oldSku, String purchaseToken, String profileId, String debugMessage1, String debugMessage2) {
        long microsPrice;
        try {
            microsPrice = Long.parseLong(purchaseToken);
        } catch (Exception e) {
            e.printStackTrace();
            microsPrice = -1;
        }

        // A purchaseRequested event is logged before any check.
        BillingFacade.logEvent(
                EventNames.purchaseRequested,
                null,
                sku,
                BillingFacade.isOwned(sku) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                microsPrice,
                null,
                BillingFacade.getLongProp(sku) / 1e6,
                BillingFacade.getString(sku),
                0.0,
                null,
                null
        );
        synchronized (skuDetailsMap) {
            // Details must already be cached by an earlier queryPurchaseHistory; otherwise a
            // failure is reported and false returned.
            if (!skuDetailsMap.containsKey(sku)) {
                reportPurchaseResult(
                        sku,
                        microsPrice,
                        false,
                        BillingFacade.buildJsonSingle(StringDecoder.decode(new byte[]{}, ""))
                );

                return false;
            }

            // Pending fields are set before delegating so update callbacks can attribute the
            // result; the map lock is held through the launch call.
            pendingSku = sku;
            pendingPrice = purchaseToken;
            pendingProfileId = profileId;
            return launchBillingFlow(activity, skuDetailsMap.get(sku), oldSku, purchaseToken);
        }
    }

    /**
     * Returns the cached details, or null when the SKU has none.
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
        }
        return null;
    }

    public void endConnection() {
        BillingLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The client is ended and dropped only when it reports ready; a client that is not ready
        // is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void startConnection(final Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int code = result.getResponseCode();
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                // onConnected runs only on OK; any other code leaves connected unchanged and drops
                // the action.
                if (code == 0) {
                    connected = true;
                    if (onConnected != null) onConnected.run();
                }
                // Recorded whether setup succeeded or not.
                billingResponseCode = code;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next runWhenConnected call reconnect; work already
                // scheduled is not retried.
                connected = false;
            }
        });
    }

    @Override
    public void queryProductDetails(String type, List<String> skusToQuery, ProductDetailsResponseListener callback) {

    }
}
