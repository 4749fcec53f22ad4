package app.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import app.adnetwork.AdHandler;
import app.adnetwork.AdNetworkProvider;
import listeners.AdEventListener;
import listeners.AdEventListener2;
import listeners.InitCallback;
import listeners.SplashCallback;

/**
 * An ad network's module: initialised with its server parameters, it loads and shows the network's
 * rewarded, interstitial and splash ads by slot, tells whether a slot's ad is ready, and hands the
 * auction's outcome to the slot's ad.
 */
public abstract class BaseModule implements AdHandler, AdNetworkProvider {

    public abstract String getSdkVersion();

    public abstract String getAdapterName();

    public abstract void clearAll();

    public abstract boolean isActive();

    public abstract void initialize(Context context, JSONObject serverParameters, InitCallback callback);

    public abstract void loadRewardedAd(Context context, String slotId, AdEventListener listener);

    public abstract void showRewardedAd(Activity activity, String slotId);

    public abstract void loadInterstitialAd(Context context, String slotId, AdEventListener2 listener);

    public abstract void showInterstitialAd(Activity activity, String slotId);

    public abstract void loadSplashAd(Context context, String slotId, SplashCallback listener);

    public abstract void showSplashAd(Activity activity, String slotId);

    /** Whether the slot's splash ad is ready. */
    public abstract boolean isEventEnabled(String slotId);

    /** Whether the slot's rewarded ad is ready. */
    public abstract boolean isKeyEnabled(String slotId);

    /** Whether the slot's interstitial is ready. */
    public abstract boolean isNameEnabled(String slotId);

    /** The slot's ad won the auction; the price is the one it beat. */
    public abstract void onValue(AdConstants.AdFormat format, String slotId, double price, String currency);

    /** The slot's ad lost the auction to the price, for the reason given. */
    public abstract void onIndexedValue(AdConstants.AdFormat format, String slotId, double price, String currency, int reason);

    /** Settings handed on after initialisation; a module that takes none ignores them. */
    public void onJson(JSONObject settings) {
    }

    protected boolean isAppDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
