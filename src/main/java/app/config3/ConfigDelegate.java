/*
 * Each method hands one value to toGame, which calls ExportJavaFunction.CallBackToJS against
 * JsBridgeApi. The game therefore receives exactly one argument per event, whatever the source.
 * Billing callbacks arrive through PurchaseListener and go the same way.
 */
package app.config3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import billing.PurchaseListener;
import layaair.game.browser.ExportJavaFunction;

/**
 * Hands what the server, the app and billing tell to the game: each call goes to the game engine
 * through its bridge (JsBridgeApi's callbacks), named as the call.
 */
public class ConfigDelegate implements PurchaseListener {
    private static final ConfigDelegate instance = new ConfigDelegate();

    public static ConfigDelegate getInstance() {
        return instance;
    }

    /**
     * Only one value reaches the game per call, so events with several parts are folded into one
     * value before this.
     */
    private void toGame(String method, Object value) {
        ExportJavaFunction.CallBackToJS(JsBridgeApi.class, method, value);
    }

    public void applyConfig(String config) { toGame("applyConfig", config); }

    public void updateItemList(String items) { toGame("updateItemList", items); }

    public void updatePageList(String pages) { toGame("updatePageList", pages); }

    public void updateRecord(String record) { toGame("updateRecord", record); }

    public void updateItem(String item) { toGame("updateItem", item); }

    /**
     * The boolean is passed as a boolean, not as text.
     */
    public void setEnabled(boolean enabled) { toGame("setEnabled", enabled); }

    public void setDeviceId(String deviceId) { toGame("setDeviceId", deviceId); }

    /** A deep link the app was opened with. */
    public void handleUri(String uri) { toGame("handleUri", uri); }

    public void sendMessage(String message) { toGame("sendMessage", message); }

    @Override
    public void onQueriesDone() { toGame("onQueriesDone", ""); }

    @Override
    public void onPurchaseJson(String json) { toGame("onPurchaseJson", json); }

    @Override
    public void onError(String error) { toGame("onError", error); }

    /**
     * Only the purchase JSON is forwarded, and the signature goes no further.
     */
    @Override
    public void onSkuPurchased(String json, String signature) { toGame("onSkuPurchased", json); }

    @Override
    public void onPurchaseUpdate(BillingResult billingResult, Purchase purchase, String action) {
        // Joins the action and the billing response code: action "buy" with code 0 gives "buy:0".
        // The purchase object itself is not sent.
        toGame("onPurchaseUpdate", action + ":" + billingResult.getResponseCode());
    }
}
