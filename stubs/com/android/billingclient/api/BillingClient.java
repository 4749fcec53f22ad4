/*
 * Purchases live in static fields shared by every client in the process, unlike the library, whose
 * purchases come from the Play Store.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing's client (the library and the store behind it are not served).
 * It is a store on this device: it connects, supports every feature, answers product queries with the
 * products asked for at one price, and answers unpaid: a launched purchase flow ends as cancelled by
 * the user and no purchase is owned. Purchases exist only while {@link #paid} is set, which no main
 * code does. Every answer comes on the main thread, as the library's do.
 */
public class BillingClient {
    static final long PRICE_MICROS = 990000;
    static final String CURRENCY = "USD";
    static final String FORMATTED_PRICE = "$0.99";

    /** The store takes payment. Off; only test code sets it. */
    static boolean paid = false;
    /** Owned purchases by token, and the latest purchase of each product (the purchase history). */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();
    static final Map<String, Purchase> history = new LinkedHashMap<>();
    static final List<String> acknowledged = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build() accepts a missing listener and a skipped enablePendingPurchases(), where Play
         * Billing throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private BillingResult readyResult() {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Setup always succeeds, even with no store present, and onBillingServiceDisconnected is never
     * called.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Any feature name reports OK once connected, where the library can answer
     * FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return readyResult();
    }

    /**
     * Every id asked for comes back as a product, even one no store lists, where the library
     * leaves unknown ids out.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        final BillingResult result = readyResult();
        handler.post(() -> responseListener.onProductDetailsResponse(result, details));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        final BillingResult result = readyResult();
        handler.post(() -> responseListener.onSkuDetailsResponse(result, details));
    }

    /** Opens the purchase screen; the purchase ends on the listener given to the builder. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown; while paid is unset every flow ends as USER_CANCELED, where
        // the library lets the user pay.
        if (!ready) return readyResult();
        final String productId = params.productId();
        final String productType = params.productType();
        if (productId == null) return result(BillingResponseCode.DEVELOPER_ERROR);
        handler.post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            for (Purchase p : owned.values()) {
                if (p.getProducts().contains(productId)) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
                    return;
                }
            }
            Purchase purchase = Purchase.create(productId, productType, UUID.randomUUID().toString());
            owned.put(purchase.getPurchaseToken(), purchase);
            history.put(productId, purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        final String token = params.purchaseToken;
        handler.post(() -> {
            boolean isOwned = owned.containsKey(token);
            if (isOwned && !acknowledged.contains(token)) acknowledged.add(token);
            responseListener.onAcknowledgePurchaseResponse(
                    result(isOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
        });
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        final String token = params.purchaseToken;
        handler.post(() -> {
            boolean isOwned = owned.remove(token) != null;
            responseListener.onConsumeResponse(
                    result(isOwned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), token);
        });
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        queryPurchaseHistoryAsync(params.productType, responseListener);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : history.values()) {
            if (p.productType().equals(skuType)) {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            }
        }
        final BillingResult result = readyResult();
        handler.post(() -> responseListener.onPurchaseHistoryResponse(result, records));
    }
}
