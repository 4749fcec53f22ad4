/*
 * Callbacks for billing events; BillingManager3 calls onReady after each successful connection and
 * passes this listener to whichever delegate it creates.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface BillingListener extends PurchaseCallback {
    void onReady();
    void onPurchased(Purchase purchase);
    void onConsumed(String productId);
    void onFailure(String productId, int resultCode);
    void onPurchaseResult(BillingResult result, Purchase purchase, String token);
}
