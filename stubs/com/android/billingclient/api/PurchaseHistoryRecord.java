package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's purchase history record: the purchase's JSON and signature.
 */
public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;

    PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + originalJson;
    }
}
