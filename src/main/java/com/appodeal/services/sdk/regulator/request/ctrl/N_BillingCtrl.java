package com.appodeal.services.sdk.regulator.request.ctrl;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import billing.BillingFacade;
import billing.PurchaseListener;

/**
 * The app-side billing controller. It listens to billing through BillingFacade, has a product's
 * details (its price) queried before its purchase is launched, consumes the in-app purchases its
 * callers are done with, restores purchases when an activity resumes, and hands what was bought and
 * each purchase flow's result on to the app's listener.
 */
public class N_BillingCtrl implements PurchaseListener {
    private static final N_BillingCtrl instance = new N_BillingCtrl();

    private PurchaseListener listener;
    // the launch that waits for its product's details
    private Activity pendingActivity;
    private String[] pendingLaunch;
    // the purchase token of each in-app product delivered and not yet consumed
    private final Map<String, String> tokens = new HashMap<>();

    public static N_BillingCtrl getInstance() {
        return instance;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public void init() {
        pendingActivity = null;
        pendingLaunch = null;
        tokens.clear();
    }

    public void initBillingListener() {
        BillingFacade.setListener(this);
    }

    public void launchBillingFlow(Activity activity, String productId, String productType, String offerToken, String packageName) {
        pendingActivity = activity;
        pendingLaunch = new String[]{productId, productType, offerToken, packageName};
        String[] ids = {productId};
        boolean subs = BillingClient.ProductType.SUBS.equals(productType);
        BillingFacade.addSkuIds(subs ? null : ids, subs ? ids : null);
    }

    public void consumeBillingIapPurchase(String sku) {
        String token = tokens.remove(sku);
        if (token != null) {
            BillingFacade.consumeSku(sku, token);
        }
    }

    public boolean isBillingInitSuccess() {
        return BillingFacade.isReady();
    }

    public void onResume(Activity activity) {
        BillingFacade.onActivityResumed(activity);
    }

    public void onPause(Activity activity) {
        if (pendingActivity == activity) {
            pendingActivity = null;
            pendingLaunch = null;
        }
    }

    @Override
    public void onQueriesDone() {
        if (pendingActivity != null) {
            BillingFacade.launchPurchaseAsync(pendingActivity, pendingLaunch[0], pendingLaunch[1],
                    pendingLaunch[2], pendingLaunch[3], null, null);
            pendingActivity = null;
            pendingLaunch = null;
        }
        if (listener != null) listener.onQueriesDone();
    }

    @Override
    public void onPurchaseJson(String json) {
        if (listener != null) listener.onPurchaseJson(json);
    }

    @Override
    public void onError(String error) {
        if (listener != null) listener.onError(error);
    }

    // called with the purchase's JSON and signature
    @Override
    public void onSkuPurchased(String json, String signature) {
        try {
            Purchase purchase = new Purchase(json, signature);
            for (String sku : purchase.getSkus()) {
                tokens.put(sku, purchase.getPurchaseToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (listener != null) listener.onSkuPurchased(json, signature);
    }

    @Override
    public void onPurchaseUpdate(BillingResult billingResult, Purchase purchase, String action) {
        if (listener != null) listener.onPurchaseUpdate(billingResult, purchase, action);
    }
}
