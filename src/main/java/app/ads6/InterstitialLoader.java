/*
 * Loads and shows interstitial ads for one key through the module that ModuleManager holds under
 * placementId, gated on AdInitializer's flag. The constructor loads at once when initialization is
 * done; otherwise it registers with EventDispatcher so that onEvent calls load later. load passes
 * its guards, sets requesting and hands a callback to loadInterstitialAd. The callbacks clear
 * requesting, keep the loaded price, report analytics with that price and forward to the optional
 * listener. isReady and show ask the module whether the key is enabled.
 */
package app.ads6;

import android.app.Activity;
import android.text.TextUtils;

import app.adnetwork.AdNetworkProvider;
import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import context.AppContext;
import strings.StringDecoder;

public class InterstitialLoader implements DispatchListener {

    /**
     * While true, load returns at once; only onAdLoaded and onAdLoadFailed clear it.
     */
    private boolean requesting = false;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * True from onAdShown until onAdClosed or onAdShowFailed, so load skips while an ad is on
     * screen.
     */
    private boolean loaded = false;

    private String adId = null;

    private String placementId;

    public InterstitialLoader(String sdkId, String key) {
        this.adId = key;
        this.placementId = sdkId;
        // Gated on AdInitializer's process-wide flag rather than on this placement's module;
        // otherwise the loader waits for a dispatch under sdkId.
        if (AdInitializer.getInstance().isInitialized()) {
            load();
        } else {
            EventDispatcher.getInstance().register(sdkId,this);
        }
    }

    private AdEventListener2 listener;
    /**
     * Holds the price from the last onAdLoaded; reports send it divided by 1000, so 2500 is
     * reported as 2.5. It goes back to 0 after a load failure or a close.
     */
    private double durationMs;

    private void reportEvent(String eventType, String formatType, String sdk, String name, String adUnitId, double revenue, String currency, String network, String precision, String value) {
        Analytics.logRevenueDetailed(eventType, formatType, sdk, name, adUnitId, revenue, currency, network, precision, value);
    }

    @Override
    public void onEvent() {
        // AdInitializer sets its flag before it dispatches, so when this runs from that dispatch
        // the first guard in load passes.
        load();
    }

    public void load() {
        if(!AdInitializer.getInstance().isInitialized()){
            return;
        }
        if (requesting) {
            return;
        }

        if (!DeviceInfo.isNetworkConnected(AppContext.get())) {
            return;
        }
        if (loaded) {
            return;
        }

        // Returns before requesting is set, so an empty key leaves no flag behind.
        if (TextUtils.isEmpty(adId)) {
            android.util.Log.i(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        requesting = true;
        AdNetworkProvider provider = ModuleManager.getInstance().getModule(placementId);
        if(provider!=null){
            provider.loadInterstitialAd(AppContext.get(), adId, new AdEventListener2() {
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),"",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), durationMs / 1000d,"","",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));

                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoadFailed(ErrorInfo errorInfo) {
                    // Clearing the price and the flag lets the next load go ahead; the listener
                    // receives errorInfo even when it is null.
                    durationMs = 0;
                    requesting = false;
                    if (errorInfo != null) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getMessage();

                    }

                    if (listener != null) {
                        listener.onAdLoadFailed(errorInfo);
                    }
                }

                @Override
                public void onAdShown() {
                    loaded = true;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");

                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),"",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), durationMs / 1000d,"","",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));

                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onAdClosed() {
                    loaded = false;
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),"",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), durationMs / 1000d,"","",StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""));

                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // Zeroed only after the close report, so that report still carries the loaded
                    // price.
                    durationMs = 0;
                }

                @Override
                public void onAdLoaded(AdReward price) {
                    requesting = false;
                    durationMs = price.getPrice();
                    if (listener != null) {
                        listener.onAdLoaded(price);
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    loaded = false;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
            });


        }

    }

    /**
     * True only when the module reports the key enabled; in every other case it calls load, whose
     * guards may turn that call into nothing.
     */
    public boolean isReady() {
        BaseModule sdk = ModuleManager.getInstance().getModule(placementId);
        if(sdk!=null){
            if (sdk.isNameEnabled(adId)) {
                return true;
            } else {
                load();
            }
        }else {
            load();
        }
        return false;
    }

    /**
     * Unlike isReady, this starts no load when the key is not enabled.
     */
    public void show(Activity activity) {
        BaseModule sdk = ModuleManager.getInstance().getModule(placementId);
        if(sdk!=null){
            if (sdk.isNameEnabled(adId)) {
                sdk.showInterstitialAd(activity, adId);
            }
        }

    }

    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onEventWithArgs(int i, String s) {

    }
}
