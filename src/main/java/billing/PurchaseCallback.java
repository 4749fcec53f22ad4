package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * What a billing back-end (BillingManager2, BillingRepository) reports to the one that drives it.
 */
public interface PurchaseCallback {
    void onReady();
    void onPurchased(Purchase purchase);
    void onFailure(String productId, int resultCode);
    void onPurchaseResult(BillingResult result, Purchase purchase, String token);
    // the result of a purchase flow, as BillingFacade.buildJsonWithTwo's JSON
    void onUpdateResult(String result);
}
