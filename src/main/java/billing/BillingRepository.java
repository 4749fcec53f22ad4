/*
 * Wraps a Play Billing BillingClient to cache product details, launch purchase flows and finish
 * purchases by acknowledging or consuming them. Progress is reported through a BillingListener and
 * BillingFacade events. queryProductDetails fills skuDetailsMap, which the price getters and the
 * public launchBillingFlow read under the map's own lock, so a purchase can only be launched for a
 * product already cached. A launch stores the pending purchase fields and sets purchaseInProgress;
 * onPurchasesUpdated then either passes each purchase to handlePurchase or, for a launched flow,
 * logs an error from those pending fields. Client work goes through runWhenConnected or
 * startConnection, which reconnect with up to three delayed retries after a disconnect.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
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
import org.json.JSONObject;

public class BillingRepository implements BillingApi {
    private final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Product details keyed by product id, filled only by queryProductDetails responses. The map
     * is also the lock that every reader and the public launchBillingFlow synchronize on, so a
     * response batch is put in whole before any reader sees it.
     */
    private final Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * Collects purchases whose acknowledge or consume call returned OK; handlePurchases empties it
     * before reprocessing a list.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    /**
     * Reconnect attempts allowed after disconnects. retryCount counts against this limit and is
     * reset to zero by every setup that ends OK.
     */
    private final int maxRetries = 3;
    /**
     * Delay in milliseconds between a disconnect and the reconnect attempt that retryConnection
     * posts for it.
     */
    private final long retryDelayMs = 5000;
    private final static String defaultValue =  StringDecoder.decode(new byte[]{}, "");

    /**
     * These fields describe the purchase last started through the public launchBillingFlow. They
     * are read when a flow error or a consumed purchase is logged, and clearPendingPurchase resets
     * all of them except pendingUserId.
     */
    private String pendingSku = null;
    private String pendingToken = null;
    private String pendingExtra = null;
    private String pendingPrice = null;
    private String pendingUserId = null;


    /**
     * Client supplied by the constructor; every query, launch, acknowledge and consume call goes
     * through it.
     */
    private BillingClient billingClient = null;


    /**
     * Reconnect attempts posted since the last setup that ended OK.
     */
    private int retryCount = 0;
    /**
     * Set when a launch reaches the client and cleared by every onPurchasesUpdated, so only errors
     * arriving after a flow this class started are logged as purchase errors.
     */
    private boolean purchaseInProgress = false;
    protected BillingListener listener;
    /**
     * Follows the last setup or disconnect callback; the methods here check
     * billingClient.isReady() instead.
     */
    private boolean connected;
    // track all currently queried SKU
    private Set<String> subsSkus = new ArraySet<>();
    /**
     * Product ids queried as the non-subscription type. hasItem and acknowledgePurchase fall back
     * to this set for products not yet in the cache.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    /**
     * Purchase tokens already passed to consumeSku, created on first use; a repeated token is
     * logged and skipped.
     */
    private Set<String> requestedSkus;


    /**
     * Stores the client and listener, then connects at once.
     */
    public BillingRepository(BillingClient billingClient, BillingListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;

        // The listener hears onReady only after a setup ends OK, and never if setup ends with
        // another code. Because the same task is reused for reconnects, onReady also fires again
        // after each successful reconnect.
        startConnection(new Runnable() {
            @Override
            public void run() {
                if (BillingRepository.this.listener != null) {
                    BillingRepository.this.listener.onReady();
                }
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }
        });

    }

    /**
     * Builds the flow params for one cached product and starts the store's purchase UI. It logs
     * the launch result and marks a purchase as in progress. It returns true only when the client
     * answers OK.
     */
    private  boolean launchBillingFlow(Activity activity, String sku, ProductDetails productDetails, String accountId, String price, String billingKey, String bundleVersion) {
        boolean res = false;
        BillingResult result = null;
        // -1 marks a price string that is not a whole number; for example "4.99" or null fails to
        // parse. The -1 is used only for logging, while the raw string is what goes into the flow
        // params.
        long priceMicros = -1;
        try {
            priceMicros = Long.parseLong(price);
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        // A missing entry is logged as a failed flow, which also clears the pending purchase.
        if (productDetails == null) {
            logPurchaseEvent(sku, priceMicros, false, (BillingFacade.buildJsonSingle(StringDecoder.decode(new byte[]{}, ""))), billingKey, bundleVersion);
            return false;
        }
        // Without a ready client the launch fails without any event, and the pending fields stay
        // set.
        if (!billingClient.isReady()) {
            StringDecoder.decode(new byte[]{}, "");
            return false;
        }
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =  new ArrayList<>();
        // BillingFacade.isOwned decides whether the product is handled as a subscription, which is
        // the only case that needs an offer token.
        if (BillingFacade.isOwned(sku)) {
            // subscription: pick the offer token matching the requested offer
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();

            if (offerDetails != null && offerDetails.size() > 0) {

                for (ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
                    // Matches the base plan to billingKey, and then requires either both offer id
                    // and bundleVersion empty or the two equal. For offers (plan "m", offer
                    // "trial") and (plan "m", no offer) with billingKey "m", a bundleVersion of
                    // "trial" picks the first offer, while "x" matches neither and falls through
                    // to the next pass.
                    if (TextUtils.equals(offer.getBasePlanId(), billingKey) &&
                            (TextUtils.isEmpty(offer.getOfferId()) && TextUtils.isEmpty(bundleVersion) || TextUtils.equals(offer.getOfferId(), bundleVersion))) {

                        BillingFlowParams.ProductDetailsParams param = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offer.getOfferToken()).build();
                        productDetailsParamsList.add(param) ;
                        break;
                    }
                }
                // search for default one
                if (productDetailsParamsList.isEmpty()) {
                    // Second pass: the base offer of the requested plan, meaning the one with no
                    // offer id.
                    for (ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
                        if (TextUtils.equals(offer.getBasePlanId(), billingKey) && TextUtils.isEmpty(offer.getOfferId())) {
                            BillingFlowParams.ProductDetailsParams param = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offer.getOfferToken()).build();
                            productDetailsParamsList.add(param) ;
                            break;
                        }
                    }
                }
                // else add first one
                if (productDetailsParamsList.isEmpty()) {
                    // Last resort: the first offer in the list, whatever its base plan, so a
                    // billingKey that matches no plan still launches a flow.
                    BillingFlowParams.ProductDetailsParams param = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerDetails.get(0).getOfferToken()).build();
                    productDetailsParamsList.add(param) ;
                }
            }
        } else { // otherwise add the product details without an offer token
            BillingFlowParams.ProductDetailsParams param = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build();
            productDetailsParamsList.add(param) ;
        }
        // The list can be empty here only when a subscription product has no offers.
        if (productDetailsParamsList.isEmpty()) {
            StringDecoder.decode(new byte[]{}, "");
            return false;
        }
        // Launch the billing flow
        BillingFlowParams billingFlowParams = null;
        // Account id and price are attached only when both are non-empty. The price string goes in
        // as the profile id.
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(price)) {
             billingFlowParams = BillingFlowParams
                            .newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setObfuscatedAccountId(accountId)
                        .setObfuscatedProfileId(price)
                        .build();
        } else {
            billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList).build();
        }

        // The result only says whether the purchase UI started; the outcome of the purchase
        // arrives later in onPurchasesUpdated.
        result = billingClient.launchBillingFlow(activity, billingFlowParams);
        res = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        String jsonExtra = BillingFacade.buildJson(result.getResponseCode(), result.getDebugMessage());
        logPurchaseEvent(sku, priceMicros, res, jsonExtra, billingKey, bundleVersion);
        // Set even when the response was not OK, so the next onPurchasesUpdated error is logged
        // against the pending purchase.
        purchaseInProgress = true;
        return res;

    }


    /**
     * Logs a flowLaunched or flowFailed event with product and price data from BillingFacade. A
     * failure also ends the pending purchase. Any exception is printed and swallowed, so callers
     * cannot fail here.
     */
    public void logPurchaseEvent(String sku, long priceMicros, boolean purchaseStarted, String jsonExtra, String billingKey, String bundleVersion)  {
        try {
            String pnameStringEvent = purchaseStarted ? EventNames.flowLaunched : EventNames.flowFailed;

            // Response details are logged only for failures.
            if (purchaseStarted) jsonExtra = null;
            // Values from getLongValue and getLongProp are divided by 1E6 before logging, so
            // 4990000 becomes 4.99.
            BillingFacade.logEvent(pnameStringEvent,
                    jsonExtra,
                    sku,
                    BillingFacade.isOwned(sku) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                    priceMicros, null, BillingFacade.getLongValue(sku) / 1E6,
                    BillingFacade.getString(sku),
                    BillingFacade.getLongProp(sku) / 1E6,
                    billingKey,
                    bundleVersion);
            // After a failed launch onPurchasesUpdated finds no pendingSku, so it logs no
            // purchaseError.
            if (!purchaseStarted) clearPendingPurchase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // retry connecting a limited number of times after a delay
    private void retryConnection(Runnable doWhenConnected) {
        // With three allowed retries, a fourth disconnect before any OK setup posts nothing, and
        // the client stays disconnected until the next startConnection call.
        if (retryCount < maxRetries) {
            MainHandler.getHandler().postDelayed(new RetryRunnable(doWhenConnected), retryDelayMs);
            // The attempt is counted when posted, not when it runs; startConnection resets the
            // count after an OK setup, so the budget renews after each successful reconnect.
            retryCount++;
        }
    }

    /**
     * Returns the first sku of the purchase, or null when the purchase is null, has no skus, or
     * the first one is empty.
     */
    private String getPurchaseSku(Purchase purchase) {
        if (purchase == null) return null;
        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty()) return null;
        String purchaseSku = skus.get(0);
        if (TextUtils.isEmpty(purchaseSku)) return null;
        return purchaseSku;
    }
    /**
     * Deferred reconnect that restarts the connection with the task of the attempt that was
     * dropped.
     */
    private class RetryRunnable implements Runnable {

        private Runnable task;
        public RetryRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            startConnection(task);
        }
    }

    /**
     * Connects the billing client and runs the given task once the setup succeeds.
     */
    public void startConnection(Runnable doWhenConnected) {
        // Each call registers a new state listener that holds its own task. A setup that ends with
        // a code other than OK neither runs the task nor schedules a retry.
        billingClient.startConnection(new BillingClientStateListener() {


            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int responseCode = result.getResponseCode();
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    retryCount = 0;
                    // The task runs only after connected and retryCount have been updated.
                    if (doWhenConnected != null) doWhenConnected.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
                // The same task is handed to the retry, so it runs again after a reconnect even if
                // it already ran before the drop.
                retryConnection(doWhenConnected);
            }
        });
    }

    /**
     * Runs the task now when the client is ready. Otherwise it starts a connection and runs the
     * task only once a setup ends OK.
     */
    protected void runWhenConnected(Runnable doWhenConnected) {
        if (!billingClient.isReady()) startConnection(doWhenConnected);
        else doWhenConnected.run();
    }



    @Override
    public JSONArray getJsonArray(String sku) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) return null;
            ProductDetails productDetails = skuDetailsMap.get(sku);

            if (productDetails == null || !BillingFacade.isOwned(sku)) return null;
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
            JSONArray arr = new JSONArray();
            if (offerDetails != null && offerDetails.size() > 0) {
                try {
                    if (offerDetails.size() <= 0) return null;
                    for (ProductDetails.SubscriptionOfferDetails product: offerDetails) {
                        String tag = product.getOfferId();

                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode(new byte[]{}, ""), product.getBasePlanId());
                        object.put(StringDecoder.decode(new byte[]{}, ""), tag);
                        object.put(StringDecoder.decode(new byte[]{}, ""), product.getOfferToken());
                        List<ProductDetails.PricingPhase> pricingPhases = product.getPricingPhases().getPricingPhaseList();
                        if (pricingPhases.size() > 0) {
                            // productPriceFirst holds the last pricing phase and productPriceLast
                            // the first. The first two puts take the last phase's amount and
                            // formatted price, the next two the first phase's amount and price,
                            // and the last put takes the first phase's currency.
                            ProductDetails.PricingPhase productPriceFirst = pricingPhases.get(pricingPhases.size() - 1);
                            ProductDetails.PricingPhase productPriceLast = pricingPhases.get(0);
                            object.put(StringDecoder.decode(new byte[]{}, ""), productPriceFirst.getPriceAmountMicros());
                            object.put(StringDecoder.decode(new byte[]{}, ""), productPriceFirst.getFormattedPrice());
                            object.put(StringDecoder.decode(new byte[]{}, ""), productPriceLast.getPriceAmountMicros());
                            object.put(StringDecoder.decode(new byte[]{}, ""), productPriceLast.getFormattedPrice());
                            object.put(StringDecoder.decode(new byte[]{}, ""), productPriceLast.getPriceCurrencyCode());
                        }
                        arr.put(object);
                    }

                    return arr;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void consumeSku(String sku, String token) {
        if (requestedSkus == null) {
            requestedSkus = new HashSet<>();
        } else if (requestedSkus.contains(token)) {
            BillingLog.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, "")
            );

            return;
        }
        requestedSkus.add(token);
        // Every consume response, OK or not, is passed on through the listener's onFailure with
        // the token and response code.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                if (BillingRepository.this.listener != null) BillingRepository.this.listener.onFailure(purchaseToken, result.getResponseCode());
            }

        };
        Runnable request = new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(token);
                billingClient.consumeAsync(consumeParams.build(), listener);
            }
        };
        // The token is already recorded before the request runs, so a consume that later fails
        // cannot be retried through this method.
        runWhenConnected(request);
    }


    /**
     * Asks the client whether the feature named by a StringDecoder constant is supported; the code
     * is logged when the answer is not OK.
     */
    public boolean isSubscriptionSupported() {
        BillingResult subscriptionResult
                = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (subscriptionResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, "") + subscriptionResult.getResponseCode());
        }

        return subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public boolean hasItem(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) return TextUtils.equals(skuDetailsMap.get(sku).getProductType(), StringDecoder.decode(new byte[]{}, ""));
            else
                return inAppSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }

    }

    @Override
    public boolean acknowledgePurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> purchaseSkus = purchase.getSkus();
            if (purchaseSkus.isEmpty()) return false;
            String sku = purchaseSkus.get(0);
            if (skuDetailsMap.containsKey(sku)) return TextUtils.equals(skuDetailsMap.get(sku).getProductType(), StringDecoder.decode(new byte[]{}, ""));
            else
                return inAppSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public long getLong(String sku) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku))
                return 0;
            ProductDetails productDetails = skuDetailsMap.get(sku);
            if (productDetails == null) return 0;
            if (!BillingFacade.isOwned(sku)) {
                return productDetails.getOneTimePurchaseOfferDetails() == null ? 0 : productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                if (offerDetails == null || offerDetails.size() <= 0)
                    return 0;

                // Only the first offer is read for subscriptions, whatever its base plan.
                List<ProductDetails.PricingPhase> productPrices = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                if (!productPrices.isEmpty()) {
                    ProductDetails.PricingPhase productPrice = productPrices.get(0);
                    return productPrice.getPriceAmountMicros();
                }
            }
            return 0;
        }
    }

    @Override
    public String getText(String sku) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) return "";
            ProductDetails productDetails = skuDetailsMap.get(sku);
            if (productDetails == null) return "";
            if (!BillingFacade.isOwned(sku)) {
                return productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                if (offerDetails == null || offerDetails.size() <= 0)
                    return "";
                List<ProductDetails.PricingPhase> productPrices = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                if (!productPrices.isEmpty()) {
                    ProductDetails.PricingPhase productPrice = productPrices.get(0);
                    return productPrice.getFormattedPrice();
                }
            }
            return "";
        }
    }

    @Override
    public long getCount(String sku) {
        return getTimestamp(sku, false);
    }

    @Override
    public void consumeItem(String productType) {
        if (!billingClient.isReady()) {
            StringDecoder.decode(new byte[]{}, "");
        } else {
            // The anonymous Runnable runs at once on the calling thread and does not go through
            // runWhenConnected, so nothing is queued for later.
            new Runnable() {
                @Override
                public void run() {
                    // for this product type the feature check has to pass first
                    if (StringDecoder.decode(new byte[]{}, "").equals(productType) && !isSubscriptionSupported()) {
                        return;
                    }
                    billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build(), new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(@NonNull BillingResult result, @Nullable List<PurchaseHistoryRecord> records) {
                            try {
                                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (records == null || records.isEmpty()) {
                                        BillingLog.logInfo(
                                                StringDecoder.decode(new byte[]{}, ""),
                                                StringDecoder.decode(new byte[]{}, "")
                                        );
                                        return;
                                    }
                                    List<Purchase> purchases = new ArrayList<>();
                                    for (PurchaseHistoryRecord record : records) {
                                        // Each history record is rebuilt into a Purchase from its
                                        // JSON and signature so it can follow the same path as
                                        // live purchases.
                                        purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                                    }
                                    BillingLog.logInfo(
                                            StringDecoder.decode(new byte[]{}, ""),
                                            StringDecoder.decode(new byte[]{}, "") + result
                                                    + StringDecoder.decode(new byte[]{}, "") + records
                                    );
                                    // handlePurchases routes them through onPurchasesUpdated with
                                    // a made-up OK result.
                                    handlePurchases(purchases);
                                } else {
                                    StringDecoder.decode(new byte[]{}, "");
                                    String.format(StringDecoder.decode(new byte[]{}, ""), result.getResponseCode(), result.getDebugMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }.run();
        }
    }

    @Override
    public String getCachedValue(String sku) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) return "";


            ProductDetails productDetails = skuDetailsMap.get(sku);
            if (productDetails == null)
                return "";
            if (!BillingFacade.isOwned(sku)) {
                return productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                if (offerDetails == null || offerDetails.size() <= 0) return "";
                List<ProductDetails.PricingPhase> productPrices = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                if (!productPrices.isEmpty()) {
                    ProductDetails.PricingPhase productPrice = productPrices.get(0);
                    return productPrice.getPriceCurrencyCode();
                }

            }
            return "";
        }

    }

    @Override
    public String getValue(String sku) {
        synchronized (skuDetailsMap) {

            if (!skuDetailsMap.containsKey(sku)) return "";
            ProductDetails productDetails = skuDetailsMap.get(sku);
            if (productDetails == null) return "";
            if (!BillingFacade.isOwned(sku)) {
                return productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                if (offerDetails == null || offerDetails.size() <= 0)
                    return "";
                List<ProductDetails.PricingPhase> productPrices = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                if (!productPrices.isEmpty()) {

                    // The last phase is used, so phases [free trial, 4.99 monthly] give the 4.99
                    // price.
                    ProductDetails.PricingPhase productPrice = productPrices.get(productPrices.size() - 1);
                    return productPrice.getFormattedPrice();
                }
                // Reached only when the first offer has no pricing phases. The first phase of the
                // first offer with no offer id then gives the price.
                for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                    // look for an offer without an offer id
                    if (TextUtils.isEmpty(offerDetail.getOfferId())) {
                        List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();
                        if (!pricingPhases.isEmpty()) {
                            return pricingPhases.get(0).getFormattedPrice();
                        }
                    }
                }
                return "";
            }
        }
    }

    @Override
    public long getTimestamp(String sku, boolean first) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) return 0;
            ProductDetails productDetails = skuDetailsMap.get(sku);
            if (productDetails == null) return 0;
            if (!BillingFacade.isOwned(sku)) {
                return productDetails.getOneTimePurchaseOfferDetails() == null ? 0: productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                if (offerDetails == null || offerDetails.size() <= 0) return 0;
                List<ProductDetails.PricingPhase> productPrices = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                if (!productPrices.isEmpty()) {
                    if (first) {
                        long max = 0;
                        // Keeps the largest amount, so phases of 0, 990000 and 4990000 give
                        // 4990000. A list holding only negative amounts would give 0, since max
                        // starts there.
                        for (ProductDetails.PricingPhase price : productPrices) {
                            if (max <= price.getPriceAmountMicros()) max = price.getPriceAmountMicros();
                        }
                        return max;
                    }

                    // Last phase of the first offer; the fallback loop below runs only when that
                    // offer has no phases.
                    ProductDetails.PricingPhase productPrice = productPrices.get(productPrices.size() - 1);
                    return productPrice.getPriceAmountMicros();
                }
                // otherwise look in an offer without an offer id
                for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                    if (TextUtils.isEmpty(offerDetail.getOfferId())) {
                        List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();
                        if (!pricingPhases.isEmpty()) {
                            return pricingPhases.get(0).getPriceAmountMicros();
                        }
                    }
                }
            }
            return 0;
        }
    }

    @Override
    public boolean launchBillingFlow(Activity activity, String sku, String accountId, String price, String targetUserId, String billingKey, String bundleVersion) {
        long priceMicros = -1;
        try {
            priceMicros = Long.parseLong(price);
        } catch (Exception e) {
            e.printStackTrace();
            // ignore
        }

        // Every call logs this request event before the cache check; an uncached product then also
        // logs a failure.
        BillingFacade.logEvent(
                EventNames.purchaseRequested,
                null,
                sku,
                BillingFacade.isOwned(sku) ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                priceMicros,
                null,
                BillingFacade.getLongValue(sku) / 1E6,
                BillingFacade.getString(sku),
                BillingFacade.getLongProp(sku) / 1E6,
                billingKey,
                bundleVersion);


        synchronized (skuDetailsMap) {
            // An uncached product fails before any pending field is set; logPurchaseEvent still
            // clears the previous pending purchase.
            if (!skuDetailsMap.containsKey(sku)) {
                logPurchaseEvent(sku, priceMicros, false, (BillingFacade.buildJsonSingle(StringDecoder.decode(new byte[]{}, ""))), billingKey, bundleVersion);
                return false;
            }

            // Stored before the launch and left in place if it fails early for lack of a ready
            // client; pendingUserId is not reset by clearPendingPurchase.
            pendingSku = sku;
            pendingToken = billingKey;
            pendingExtra = bundleVersion;
            pendingPrice = price;
            pendingUserId = targetUserId;
            return launchBillingFlow(activity, sku, skuDetailsMap.get(sku), accountId, price, billingKey, bundleVersion);
        }
    }

    @Override
    public void queryPurchaseHistory(String skuType, List<String> skuList, SkuDetailsResponseListener queryListener) {
        // not used by this implementation
    }

    @Override
    public void queryProductDetails(String skuType, List<String> skuList, ProductDetailsResponseListener queryListener) {
        // With no ready client the call returns before queryListener is invoked, and the ids are
        // not recorded either.
        if (!billingClient.isReady()) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }
        // Ids of the type matching the StringDecoder constant go to subsSkus, and all other ids go
        // to inAppSkus. Duplicates collapse in the sets.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), skuType)) subsSkus.addAll(skuList);
        else inAppSkus.addAll(skuList);
        List<QueryProductDetailsParams.Product> skuDetailsParamsList = new ArrayList<>();
        for (String product: skuList) {
            QueryProductDetailsParams.Product queryProduct = QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(product)
                    .setProductType(skuType)
                    .build();
            skuDetailsParamsList.add(queryProduct);
        }


        // Query product details
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuDetailsParamsList)
                .build();
        Runnable request = new Runnable() {

            @Override
            public void run() {
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {

                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> productDetails) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            synchronized (skuDetailsMap) {
                                for (ProductDetails details: productDetails) {

                                    BillingLog.logInfo(
                                            StringDecoder.decode(new byte[]{}, ""),
                                            StringDecoder.decode(new byte[]{}, "") + details
                                    );
                                    // A later response for the same product id replaces the
                                    // earlier details.
                                    skuDetailsMap.put(details.getProductId(), details);
                                }
                            }
                        }
                        // queryListener hears every response, including errors, and runs after the
                        // cache update, so it can read prices straight away.
                        queryListener.onProductDetailsResponse(result, productDetails);
                    }
                });
            }
        };
        runWhenConnected(request);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int resp = result.getResponseCode();
        // Each update, whatever its code, is first reported with the pendingUserId of the last
        // launch.
        listener.onUpdateResult(BillingFacade.buildJsonWithTwo(resp, result.getDebugMessage(), pendingUserId));
        if (resp == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (purchaseInProgress) { // listen only for outgoing initiated purchases
            // An error, or OK with a null list, is logged as purchaseError only while a launched
            // flow is open and a pending sku remains; otherwise only onUpdateResult reports it.
            String jsonExtra = BillingFacade.buildJson(resp, result.getDebugMessage());
            // Handle any other error codes.

            BillingLog.logInfo(logTag, jsonExtra);
            if (!TextUtils.isEmpty(pendingSku)) {
                long priceMicros = -1;
                try {
                    priceMicros = Long.parseLong(pendingPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                    // ignore
                }

                BillingFacade.logEvent(
                        EventNames.purchaseError,
                        jsonExtra,
                        pendingSku, BillingFacade.isOwned(pendingSku) ? StringDecoder.decode(new byte[]{}, "") :
                                StringDecoder.decode(new byte[]{}, ""),
                    priceMicros, null, BillingFacade.getLongValue(pendingSku) / 1E6,
                    BillingFacade.getString(pendingSku),
                    BillingFacade.getLongProp(pendingSku) / 1E6,
                    pendingToken, pendingExtra);
            }
        }
        // Cleared on every update, so only the first update after a launch is taken as that
        // launch's outcome.
        purchaseInProgress = false;
    }

    @Override
    public void handlePurchases(List<Purchase> purchases) {
        if(billingClient == null) {
            BillingLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        BillingLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, ""));
        // forget purchases handled earlier so they are processed again
        acknowledgedPurchases.clear();

        // A made-up OK result sends the list straight to handlePurchase for each item.
        BillingResult.Builder billingResultB = BillingResult.newBuilder();
        billingResultB.setResponseCode(BillingClient.BillingResponseCode.OK);
        onPurchasesUpdated(billingResultB.build(), purchases);
    }

    /**
     * Finishes one purchase in the PURCHASED state, either by acknowledging or by consuming it as
     * acknowledgePurchase decides. The listener is notified only after the store answers OK.
     */
    private void handlePurchase(Purchase purchase) {
        JsonPayload payload = new JsonPayload();

        payload.second = MainHandler.tag;

        if (!purchase.getProducts().isEmpty())
            payload.first = purchase.getProducts().get(0);
        BillingLog.logInfo(
                logTag,
                String.format(StringDecoder.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson())
        );
        // Purchases in any other state only get the log line above; they are neither acknowledged
        // nor consumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (acknowledgePurchase(purchase)) {
                String token = purchase.getPurchaseToken();
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                final Purchase data = purchase;
                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {

                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Listener order here is onPurchaseResult, then onPurchased; the
                            // consume path calls them in the reverse order.
                            acknowledgedPurchases.add(data);
                            if (listener != null) {
                                listener.onPurchaseResult(result, data, StringDecoder.decode(new byte[]{}, ""));
                                listener.onPurchased(data);
                            }
                            BillingLog.logWarn(
                                    StringDecoder.decode(new byte[]{}, ""),
                                    StringDecoder.decode(new byte[]{}, "") + data.getOriginalJson()
                            );

                            // Ends the pending purchase only when the finished purchase has a sku.
                            // A failed acknowledge leaves it set.
                            if (!TextUtils.isEmpty(getPurchaseSku(data))) clearPendingPurchase();
                        }
                    }
                });
            } else {
                String token = purchase.getPurchaseToken();
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(token)
                                .build();
                final Purchase data = purchase;
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult result, String purchaseToken) {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Only a consume that returns OK is recorded and reported; other codes
                            // are dropped without a callback.
                            acknowledgedPurchases.add(data);
                            if (BillingRepository.this.listener != null) {
                                BillingRepository.this.listener.onPurchased(data);
                                BillingRepository.this.listener.onPurchaseResult(result, data, StringDecoder.decode(new byte[]{}, ""));
                            }
                            BillingLog.logWarn(
                                    StringDecoder.decode(new byte[]{}, ""),
                                    StringDecoder.decode(new byte[]{}, "") + data.getOriginalJson()
                            );
                            if (!TextUtils.isEmpty(getPurchaseSku(data))) {
                                long priceMicros = -1;
                                try {
                                    // The price comes from the pending launch, not from the
                                    // consumed purchase itself, and it is -1 when no pending price
                                    // parses.
                                    priceMicros = Long.parseLong(pendingPrice);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // ignore
                                }
                                // Logs the consumption with the purchase's order id; the
                                // subscription-specific values are passed as 0 and null.
                                BillingFacade.logEvent(EventNames.purchaseConsumed, null, getPurchaseSku(data), StringDecoder.decode(new byte[]{}, ""), priceMicros, data.getOrderId(), BillingFacade.getLongProp(getPurchaseSku(data)) / 1E6 ,BillingFacade.getString(getPurchaseSku(data)), 0, null, null );
                                clearPendingPurchase();
                            }
                        }
                    }
                };
                billingClient.consumeAsync(consumeParams, listener);
            }
            BillingLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
        }
    }
    /**
     * Resets the sku, billing key, extra and price of the pending purchase. pendingUserId keeps
     * its last value, which onPurchasesUpdated goes on reporting.
     */
    public void clearPendingPurchase() {
        pendingSku = null;
        pendingToken = null;
        pendingExtra = null;
        pendingPrice = null;
    }
}
