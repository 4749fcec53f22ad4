package billing;

import com.android.billingclient.api.Purchase;

/**
 * Callback contract for billing events dispatched to the host application.
 */
public interface PurchaseListener {

    void onQueriesDone();

    void onPurchaseJson(String json);

    void onError(String error);

    void onSkuPurchased(String sku, String purchaseToken);

    void onPurchaseUpdate(com.android.billingclient.api.BillingResult billingResult, Purchase purchase, String action);
}
