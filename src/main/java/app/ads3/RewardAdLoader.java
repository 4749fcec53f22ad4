/*
 * Handles one rewarded-ad placement on one network module with the same lifecycle as
 * InterstitialAdLoader2. It loads at once if AdSdkInitializer is already initialized, and
 * otherwise waits for the EventDispatcher event under the network key. The callbacks given to the
 * module keep the loading and shown flags, hold the loaded AdReward in adInfo, pass each event on
 * to an optional listener, and log revenue through Analytics as the ad's price divided by 1000.
 * After an ad closes, the same callback object goes back to the module to request the next ad, so
 * one callback instance serves successive ads.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import context.AppContext;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

public class RewardAdLoader implements DispatchListener {
    private static String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    private AdEventListener listener;
    /**
     * Last AdReward delivered by onAdLoaded, cleared on load failure; onAdClicked, onAdShown and
     * onUserRewarded skip their reports while it is null.
     */
    private AdReward adInfo;
    private boolean loading = false;
    private boolean destroyed = false;
    private boolean shown = false;
    private String placementId = null;
    private String networkKey;

    public RewardAdLoader(String networkKey, String placementId) {
        this.networkKey = networkKey;
        this.placementId = placementId;

        // If the SDK is not initialized, the loader waits for the dispatch keyed by networkKey,
        // which reaches onEvent and then loadAd.
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            EventDispatcher.getInstance().register(networkKey, this);
        } else {
            loadAd();
        }
    }

    private void reportEvent(String placementId, String source, String format, String vendor, String vendorsource, double value, String precision, String adunitId, String networkName, String rev3) {
        Analytics.logRevenueDetailed(placementId, source, format, vendor, vendorsource, value, precision, adunitId, networkName, rev3);
    }

    @Override
    public void onEventWithArgs(int eventType, String data) {
    }

    @Override
    public void onEvent() {
        loadAd();
    }

    public void loadAd() {
        // Guards in order: initialized, not loading, network connected, nothing on screen,
        // non-empty placement; any failing guard returns without touching state.
        if (!AdSdkInitializer.getInstance().isInitialized()) {
            return;
        }
        if (loading) {
            return;
        }

        if (!DeviceInfo.isNetworkConnected(AppContext.get())) {
            return;
        }

        if (shown) {
            return;
        }

        if (TextUtils.isEmpty(placementId)) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Marked before the asynchronous request, so repeated loadAd or isReady calls during the
        // load return early.
        loading = true;
        BaseModule module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            // Logged with value 0.0 when the request is sent, because no ad, and so no price,
            // exists yet.
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                    StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            module.loadRewardedAd(AppContext.get(), placementId, new AdEventListener() {

                @Override
                public void onAdClicked() {
                    // A click that comes before any ad is stored is still passed to the listener
                    // but is not reported.
                    if (adInfo != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoadFailed(ErrorInfo error) {
                    loading = false;
                    if (error != null) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        error.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        error.getMessage();
                    }
                    if (listener != null) {
                        listener.onAdLoadFailed(error);
                    }
                    // Dropping the stored ad makes later click, show and reward callbacks skip
                    // their reports until a new ad loads.
                    adInfo = null;
                }

                @Override
                public void onAdShown() {
                    // While shown is true, loadAd returns early, so nothing reloads during
                    // display.
                    shown = true;
                    if (adInfo != null) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                        adInfo.getPrice();
                        // Each show logs two events with the same value; a price of 1500 gives 1.5
                        // in both.
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onUserRewarded() {
                    if (adInfo != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (listener != null) {
                        listener.onUserRewarded();
                    }
                }

                @Override
                public void onAdLoaded(AdReward ad) {
                    // Stored before the listener and the report; the report reads the price from
                    // adInfo, so 3000 is logged as 3.0.
                    adInfo = ad;
                    loading = false;
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                           StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                }

                @Override
                public void onAdShowFailed(ErrorInfo error) {
                    // Clearing shown lets loadAd run again after a failed show.
                    shown = false;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    error.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    error.getMessage();
                    if (listener != null) {
                        listener.onAdShowFailed(error);
                    }
                }

                @Override
                public void onAdClosed() {

                    // Clearing shown comes first; the reload that follows calls the module
                    // directly with this callback object instead of going through loadAd, so the
                    // guards and the loading flag play no part in that request.
                    shown = false;
                    if (adInfo != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    // Start loading the next ad with the same callbacks
                    module.loadRewardedAd(AppContext.get(), placementId, this);
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // A second close event is logged after the listener has been told, using the
                    // price read from adInfo.
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), "",
                            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adInfo.getPrice() / 1000.0, "", "", StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }
            });
        }
    }

    /**
     * True only when the module reports the placement key as enabled; otherwise it triggers loadAd
     * and returns false.
     */
    public boolean isReady() {
        BaseModule module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            if (module.isKeyEnabled(placementId)) {
                return true;
            } else {
                loadAd();
            }
        } else {
            loadAd();
        }
        return false;
    }

    /**
     * Shows the ad only if the module exists and the placement is enabled; otherwise it does
     * nothing and makes no callback.
     */
    public void show(Activity activity) {
        BaseModule module = ModuleManager.getInstance().getModule(networkKey);
        if (module != null) {
            if (module.isKeyEnabled(placementId)) {
                module.showRewardedAd(activity, placementId);
            }
        }
    }

    /**
     * Read at each callback, so it can be set or replaced at any time; null turns forwarding off.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }


}
