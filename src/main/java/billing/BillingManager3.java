/*
 * Wraps a Play Billing client, starts connecting it on construction and, once setup succeeds,
 * picks one of two BillingApi implementations based on subscription support; most public methods
 * then forward to that delegate. Until the delegate exists, forwarding methods return 0, null or
 * false and void calls are dropped, including purchase updates the client sends to
 * onPurchasesUpdated. Connection callbacks retry after disconnects through the main handler,
 * sharing one retry counter that a successful setup resets.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import org.json.JSONArray;

import strings.StringDecoder;

public class BillingManager3 implements PurchasesUpdatedListener {
    public static final int UNSET = -1;
    
    /**
     * Log tag used by the subscription-support checks.
     */
    private final String tag = StringDecoder.decode(new byte[]{}, "");

    protected BillingClient billingClient;
    protected BillingListener listener;
    private BillingApi delegate = null;

    /**
     * Counts retries posted since the last successful setup; it is shared by every startConnection
     * call, so all connection attempts draw on the same budget of three.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    private final long retryDelayMs = 5000;

    public BillingManager3(Context context, BillingListener listener) {
        this.listener = listener;
        // Registering this object as the client's listener routes every purchase update through
        // onPurchasesUpdated, which drops it while no delegate is set.
        this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        startConnection(new Runnable() {
            @Override
            public void run() {
                // Reads the field on each run, since this task runs again after every successful
                // reconnection triggered by a retry.
                BillingListener current = BillingManager3.this.listener;
                if (current != null) {
                    // onReady fires before the delegate is chosen, so on the first connection a
                    // listener that calls back into this manager from onReady still gets the
                    // default results.
                    current.onReady();
                }
                boolean isSupported = isSubscriptionSupported();
                BillingLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + isSupported);
                // The implementation is chosen once, on the first successful connection
                if (delegate == null)
                if (isSupported) {
                    // Both delegates receive this manager's client and listener rather than their
                    // own.
                    delegate = new BillingRepository(billingClient, BillingManager3.this.listener);
                } else {
                    delegate = new BillingManager2(billingClient, BillingManager3.this.listener);
                }
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
            }
        });

        // Runs as soon as the connection is requested; setup completes asynchronously, so this log
        // comes before the task above runs.
        BillingLog.logInfo(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Restarts the connection with the same task, so a successful retry runs the original onReady
     * work again.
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

    // Reconnects after a delay, at most maxRetries times until a connection succeeds
    private void scheduleRetry(Runnable task) {
        if (retryCount < maxRetries) {
            // Example: with maxRetries 3 and a 5000 ms delay, three disconnects in a row each
            // queue a reconnect 5 s later; a fourth before any successful setup queues nothing.
            MainHandler.getHandler().postDelayed(new RetryRunnable(task), retryDelayMs);
            retryCount++;
        }
    }

    /**
     * Each forwarding getter returns a fixed default (0, null or false) while no delegate is set,
     * which callers cannot tell apart from a real zero or missing value.
     */
    public long getCount(String key) {
        return delegate != null ? delegate.getCount(key) : 0;
    }

    public void consumeItem(String key) {
        if (delegate != null) delegate.consumeItem(key);
    }

    public void consumeSku(String key, String purchaseToken) {
        if (delegate != null) delegate.consumeSku(key, purchaseToken);
    }

    public long getTimestamp(String key, boolean unitSeconds) {
        return delegate != null ? delegate.getTimestamp(key, unitSeconds) : 0;
    }

    public long getLong(String key) {
        return delegate != null ? delegate.getLong(key) : 0;
    }

    public JSONArray getJsonArray(String key) {
        return delegate != null ? delegate.getJsonArray(key) : null;
    }

    public String getText(String key) {
        return delegate != null ? delegate.getText(key) : null;
    }

    public String getValue(String key) {
        return delegate != null ? delegate.getValue(key) : null;
    }

    public String getCachedValue(String key) {
        return delegate != null ? delegate.getCachedValue(key) : null;
    }

    public boolean acknowledgePurchase(Purchase purchase) {
        return delegate != null && delegate.acknowledgePurchase(purchase);
    }

    public void handlePurchases(List<Purchase> purchases) {
        if (delegate != null) delegate.handlePurchases(purchases);
    }

    public void queryProductDetails(String key, List<String> skuList, ProductDetailsResponseListener callback) {
        if (delegate != null) delegate.queryProductDetails(key, skuList, callback);
    }

    public void queryPurchaseHistory(String skuType, List<String> skuList, SkuDetailsResponseListener callback) {
        if (delegate != null) delegate.queryPurchaseHistory(skuType, skuList, callback);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // Updates arriving before the first successful setup picks a delegate are discarded, not
        // queued.
        if (delegate != null) delegate.onPurchasesUpdated(result, purchases);
    }

    /**
     * Passes all seven arguments through in the same order; the delegate's parameters define how
     * each one is read.
     */
    public boolean launchBillingFlow(Activity activity, String productId, String type, String offerToken, String oldProductId, String replaceMode, String userId) {
        return delegate != null && delegate.launchBillingFlow(activity, productId, type, offerToken, oldProductId, replaceMode, userId);
    }

    public boolean hasItem(String key) {
        return delegate != null && delegate.hasItem(key);
    }

    public boolean isReady() {
        // Reports the live client state, independent of whether a delegate has been chosen.
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Runs the task now if the client is connected; otherwise it runs only when a new setup
     * succeeds, and not at all if setup returns a non-zero code.
     */
    protected void runOrConnect(Runnable task) {
        if (billingClient.isReady()) {
            task.run();
        } else {
            startConnection(task);
        }
    }

    public boolean isSubscriptionSupported() {
        if (billingClient == null) return false;
        BillingResult result = billingClient.isFeatureSupported(
                StringDecoder.decode(new byte[]{}, ""));
        // 0 is the billing library's OK response code; any other code is logged and treated as
        // unsupported.
        if (result.getResponseCode() != 0) {
            BillingLog.logInfo(tag,
                    StringDecoder.decode(new byte[]{}, "") +
                            result.getResponseCode());
        }
        return result.getResponseCode() == 0;
    }

    public void startConnection(Runnable onReady) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int code = result.getResponseCode();
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                // Only a 0 result resets the retry budget and runs the task; an error code neither
                // runs it nor schedules a retry, because retries come only from disconnects.
                if (code == 0) {
                    retryCount = 0;
                    if (onReady != null) onReady.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Retries with the same task, so a later successful setup still runs it.
                scheduleRetry(onReady);
            }
        });
    }

    /**
     * Same check as isSubscriptionSupported, but against the client passed in; returns false for
     * null.
     */
    public boolean checkSubscriptionSupport(BillingClient client) {
        if (client == null) return false;
        BillingResult result = client.isFeatureSupported(
                StringDecoder.decode(new byte[]{}, ""));
        if (result.getResponseCode() != 0) {
            BillingLog.logInfo(tag,
                    StringDecoder.decode(new byte[]{}, "") + result.getResponseCode());
        }
        return result.getResponseCode() == 0;
    }
}
