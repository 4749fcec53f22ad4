/*
 * Billing operations that BillingManager3 forwards to once connection setup has chosen an
 * implementation, either BillingRepository or BillingManager2. Reads such as getCount, getText and
 * hasItem are keyed by product id. The two query methods return nothing and report through billing
 * library listeners instead.
 */
package billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import org.json.JSONArray;

public interface BillingApi {

    void handlePurchases(List<Purchase> purchases);

    String getCachedValue(String productId);

    long getTimestamp(String productId, boolean millis);

    long getCount(String productId);

    long getLong(String productId);

    JSONArray getJsonArray(String productId);

    String getText(String productId);

    String getValue(String productId);

    boolean hasItem(String productId);

    void queryProductDetails(String productType, List<String> productIds, ProductDetailsResponseListener callback);

    void queryPurchaseHistory(String productType, List<String> productIds, SkuDetailsResponseListener callback);

    void consumeItem(String productId);

    void consumeSku(String productId, String purchaseToken);

    boolean acknowledgePurchase(Purchase purchase);

    boolean launchBillingFlow(Activity activity, String productId, String packageName, String oldProductId,
            String productType, String replaceReason, String subscriptionType);

    /**
     * Matches the billing library's PurchasesUpdatedListener signature, so BillingManager3 can
     * pass client updates straight through; the purchase list may be null.
     */
    void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases);
}
