/*
 * Manages one interstitial placement. It waits until AdManager reports initialized, either loading
 * at once or registering with EventDispatcher under the placement id. It then loads through the
 * module from ModuleManager and passes callbacks to an optional AdEventListener2 while logging
 * analytics. The loading and shown flags allow one load at a time and block loads while an ad is
 * on screen. elapsedMillis holds the loaded ad's price and is logged, divided by 1000, with click,
 * show and close events.
 */
package app.ads5;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.adnetwork.AdNetworkProvider;
import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import context.AppContext;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

public class InterstitialAd2 implements DispatchListener {

    private static String logTag = "";

    private String placementId;
    private String placementKey = null;

    /**
     * Holds reward.getPrice() from the last onAdLoaded, not a time. A price of 1500 is logged as
     * 1.5. It is reset to 0 after close or a load failure.
     */
    private double elapsedMillis;
    /**
     * Set when a load starts and cleared only by onAdLoaded or onAdLoadFailed. While true, loadAd
     * does nothing.
     */
    private boolean loading = false;
    /**
     * True from onAdShown until onAdClosed or onAdShowFailed. loadAd skips while it is set.
     */
    private boolean shown = false;
    private AdEventListener2 callback;

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
    }

    private void reportEvent(String name, String status, String placement, String arg2,
                             String format, double value, String currency, String networkName,
                             String adUnitId, String ums) {
        Analytics.logRevenueDetailed(name, status, placement, arg2, format, value, currency, networkName, adUnitId, ums);
    }

    /**
     * Fired after AdManager dispatches this placement's id. loadAd checks isInitialized again
     * itself.
     */
    @Override
    public void onEvent() {
        this.loadAd();
    }

    @Override
    public void onEventWithArgs(int i, String s) {
    }

    /**
     * str is the module lookup id and str2 the placement key. If the SDK is already initialized,
     * loading starts now; otherwise the object registers under str and waits for onEvent.
     */
    public InterstitialAd2(String str, String str2) {
        placementKey = str2;
        placementId = str;
        if (AdManager.getInstance().isInitialized()) {
            loadAd();
        } else {
            EventDispatcher.getInstance().register(str, this);
        }
    }

    /**
     * Returns unless AdManager is initialized. It then leaves on the first failing check (loading,
     * offline, shown, empty key); none of these exits sets loading.
     */
    public void loadAd() {
        if (!AdManager.getInstance().isInitialized()) {
            return;
        }
        do {
            if (loading) {
                break;
            }
            if (!DeviceInfo.isNetworkConnected(AppContext.getContext())) {
                break;
            }
            if (shown) {
                break;
            }
            if (TextUtils.isEmpty(placementKey)) {
                Log.i(logTag, StringDecoder.decode(new byte[]{}, ""));
                break;
            }
            // Set before the module call, so repeated calls are turned away while this load is
            // pending.
            loading = true;
            final AdNetworkProvider adNetworkProvider = ModuleManager.getInstance().getModule(placementId);
            // With no module, no callback will arrive, and loading stays true.
            if (adNetworkProvider != null) {
                adNetworkProvider.loadInterstitialAd(AppContext.getContext(), placementKey, new AdEventListener2() {
                    @Override
                    public void onAdClicked() {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ((double) elapsedMillis) / 1000, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        if(callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(ErrorInfo errorInfo) {
                        // Clears the price and the loading flag so a later loadAd can start a
                        // fresh request. There is no automatic retry here.
                        elapsedMillis = 0.0;
                        loading = false;
                        if (errorInfo != null) {
                            String name = StringDecoder.decode(new byte[]{}, "");
                            StringDecoder.decode(new byte[]{}, "");
                            int code = errorInfo.getCode();
                            StringDecoder.decode(new byte[]{}, "");
                            String message = errorInfo.getMessage();
                        }
                        if(callback != null) {
                            callback.onAdLoadFailed(errorInfo);
                        }
                    }

                    @Override
                    public void onAdShown() {
                        shown = true;
                        String name = StringDecoder.decode(new byte[]{}, "");
                        String key = StringDecoder.decode(new byte[]{}, "");
                        double d = elapsedMillis;
                        // Logs the stored price scaled by 1/1000 alongside the show event.
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ((double) elapsedMillis) / 1000, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        if(callback != null) {
                            callback.onAdShown();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        shown = false;
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ((double) elapsedMillis) / 1000, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        if(callback != null) {
                            callback.onAdClosed();
                        }
                        // Reset after the close event is logged, so that event still carries the
                        // price.
                        elapsedMillis = 0.0;
                    }

                    @Override
                    public void onAdLoaded(AdReward reward) {
                        loading = false;
                        // Stored so the click, show and close events of this ad can report it.
                        elapsedMillis = reward.getPrice();
                        if(callback != null) {
                            callback.onAdLoaded(reward);
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        shown = false;
                        String name = StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        int code = errorInfo.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        String message = errorInfo.getMessage();
                        if(callback != null) {
                            callback.onAdShowFailed(errorInfo);
                        }
                    }

                });
            }
        } while (false);
    }

    /**
     * Returns true only when the module reports placementKey enabled. Otherwise, whether or not a
     * module was found, it calls loadAd and returns false.
     */
    public boolean isReady() {
        boolean readystatus = false;
        do {
            BaseModule plugin = ModuleManager.getInstance().getModule(placementId);
            if (plugin != null) {
                if (plugin.isNameEnabled(placementKey)) {
                    readystatus = true;
                } else {
                    loadAd();
                }
            } else {
                loadAd();
            }
        } while (false);
        return readystatus;
    }

    /**
     * Unlike isReady, never starts a load: with no module or no enabled placement it simply does
     * nothing.
     */
    public void show(Activity context) {
        final BaseModule plugin = ModuleManager.getInstance().getModule(placementId);
        if (plugin != null && plugin.isNameEnabled(placementKey)) {
            plugin.showInterstitialAd(context, placementKey);
        }
    }

    /**
     * May be null. Every callback checks it before forwarding.
     */
    public void setCallback(AdEventListener2 callback) {
        this.callback = callback;
    }
}
