package billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import billingcallback.ProductDetailsCallback;
import billingcallback.PurchaseHistoryCallback;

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

    void queryProductDetails(String productType, List<String> productIds, PurchaseHistoryCallback callback);

    void queryPurchaseHistory(String productType, List<String> productIds, ProductDetailsCallback callback);

    void consumeItem(String productId);

    boolean acknowledgePurchase(Purchase purchase);

    boolean launchBillingFlow(Activity activity, String productId, String packageName, String oldProductId,
            String productType, String replaceReason, String subscriptionType);

    void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases);
}
