package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's purchase: read from the store's JSON of it and its signature
 * (the stand-in store signs nothing: the signature is empty).
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    static Purchase create(String productId, String productType, String token) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "order." + token)
                    .put("productIds", new JSONArray().put(productId))
                    .put("productType", productType)
                    .put("purchaseToken", token)
                    .put("purchaseState", PurchaseState.PURCHASED)
                    .put("purchaseTime", System.currentTimeMillis());
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }

    public List<String> getProducts() {
        return getSkus();
    }

    String productType() {
        return json.optString("productType");
    }

    public boolean isAcknowledged() {
        return BillingClient.acknowledged.contains(getPurchaseToken());
    }

    public boolean isAutoRenewing() {
        return BillingClient.ProductType.SUBS.equals(productType());
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
