package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's purchase history listener (not served; see BillingClient).
 */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
