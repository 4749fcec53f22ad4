/*
 * Wraps one rewarded-ad slot. It stores a placement id and a slot id, asks the module that
 * ModuleManager holds under the placement id to load and show rewarded ads, passes each ad event
 * to an optional AdListener, and sends revenue events through Analytics. The constructor calls
 * initialize, which can start a load at once. load, tryShow, release and show look up the module
 * again on every call instead of keeping it. Two flags control the flow: loading blocks a second
 * request until a callback clears it, and impressionShown blocks new requests while an ad is on
 * screen.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.sdk.core.AppState;
import listeners.AdEventListener;
import context.AppContext;
import app.adnetwork.AdHandler;
import strings.StringDecoder;

public class AdController {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Slot id passed to the module for loading, readiness checks and showing. requestAd will not
     * run while it is empty or equal to a decoded constant.
     */
    private String slotId = null;
    private AdListener listener = null;
    /**
     * Last ad delivered by onAdLoaded and cleared when a load fails. The show, click, reward and
     * close callbacks read it for their revenue reports and skip the report while it is null.
     */
    private AdReward loadedAd = null;
    /**
     * Key for looking up the ad module in ModuleManager. Only initialize sets it.
     */
    private String placementId ;
    /**
     * True from onAdShown until onAdClosed or onAdShowFailed. While it is true, requestAd returns
     * without loading.
     */
    private boolean impressionShown = false;
    /**
     * True while a request is outstanding. It is set just before the module lookup in requestAd
     * and cleared by the load-success, load-failure, show, show-failure and close callbacks.
     */
    private boolean loading = false;

    /**
     * The arguments map in order to initialize's placement id, slot id and preload flag, so a true
     * third argument can start a load during construction.
     */
    public AdController(String appId,String key, boolean exposureOnInit) {
        this.initialize(appId,key, exposureOnInit);
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Starts one load through the module. Four guards each return silently: an unusable slot id, a
     * request already in flight, no network according to DeviceInfo, or an ad on screen. The key
     * argument goes to loadRewardedAd, and load passes the slot id as that key.
     */
    private void requestAd(String key) {
        if (TextUtils.isEmpty(this.slotId) || TextUtils.equals(this.slotId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }

        if (loading) {
            return;
        }
        if(!DeviceInfo.isNetworkConnected(AppContext.getContext())){
            return;
        }

        if (impressionShown) {

            return;
        }

        loading = true;
        AdHandler module = ModuleManager.getInstance().getModule(placementId);
        if (module != null ) {
            // Sends a request report with value 0 and no currency or ad id before the load starts.
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, StringDecoder.decode(new byte[]{}, ""), slotId, null, null);
            // These callbacks run whenever the module calls them. They change the flags and
            // loadedAd that requestAd and the later revenue reports depend on.
            module.loadRewardedAd(AppState.getApplication(), key, new AdEventListener() {
                @Override
                public void onAdLoaded(AdReward ad) {
                    // Clears loading and stores the ad before the listener is told, so a listener
                    // that calls tryShow or load right away sees the new state.
                    loading = false;
                    loadedAd = ad;
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                    // Reports the delivered ad's revenue with its lowercased currency code and its
                    // ad id.
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), loadedAd.getRevenue(), StringDecoder.decode(new byte[]{}, ""), slotId, loadedAd.getCurrency().toLowerCase(), loadedAd.getAdId());
                }

                @Override
                public void onAdLoadFailed(ErrorInfo error) {
                    loading = false;

                    if (isDebuggable(AppContext.getContext())) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }

                    if (listener != null) {
                        listener.onAdFailedToLoad(error);
                    }
                    // Drops any earlier ad, so later click, reward or close callbacks send no
                    // revenue report until a new load succeeds.
                    loadedAd = null;

                }

                @Override
                public void onAdShowFailed(ErrorInfo error) {
                    loading = false;
                    // Clearing impressionShown lets requestAd run again after a failed show.
                    impressionShown = false;
                    if (isDebuggable(AppContext.getContext())) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }

                }

                @Override
                public void onAdShown() {
                    loading = false; // 展示算加载结束
                    // Blocks further loads until onAdClosed or onAdShowFailed resets this flag.
                    impressionShown = true;
                    if (isDebuggable(AppContext.getContext())) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                    // Reports the impression only when onAdLoaded has delivered an ad, using that
                    // ad's revenue and id.
                    if (loadedAd != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), loadedAd.getRevenue(), StringDecoder.decode(new byte[]{}, ""), slotId, loadedAd.getCurrency().toLowerCase(), loadedAd.getAdId());
                    }
                }

                @Override
                public void onAdClicked() {
                    if (isDebuggable(AppContext.getContext())) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    // The click report reuses the stored ad's values, so it reports that ad's
                    // revenue for every click.
                    if (loadedAd != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), loadedAd.getRevenue(), StringDecoder.decode(new byte[]{}, ""), slotId, loadedAd.getCurrency().toLowerCase(), loadedAd.getAdId());
                    }
                }

                @Override
                public void onUserRewarded() {
                    if (isDebuggable(AppContext.getContext())) {
                        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (listener != null) {
                        listener.onAdRewarded();
                    }
                    // A reward report is sent only while a loaded ad is held.
                    if (loadedAd != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), loadedAd.getRevenue(), StringDecoder.decode(new byte[]{}, ""), slotId, loadedAd.getCurrency().toLowerCase(), loadedAd.getAdId());
                    }
                }

                @Override
                public void onAdClosed() {
                    loading = false;
                    // Resetting both flags lets the next load run. Closing does not trigger a
                    // reload here, so the caller must call load or tryShow.
                    impressionShown = false;
                    if (isDebuggable(AppContext.getContext())) {
                        StringDecoder.decode(new byte[]{}, "");
                        StringDecoder.decode(new byte[]{}, "");
                    }
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    if (loadedAd != null) {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slotId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), loadedAd.getRevenue(), StringDecoder.decode(new byte[]{}, ""), slotId, loadedAd.getCurrency().toLowerCase(), loadedAd.getAdId());
                    }
                }
            });
        }

    }
    /**
     * Forwards all ten values unchanged to Analytics.logRevenueDetailed. valueUsd is the ad's
     * getRevenue, or 0 for the request report.
     */
    private void reportEvent(String eventDomain, String eventCategory, String componentId, String channelTier, String locationStatus, double valueUsd, String sessionLabel, String currentUnitId, String networkCode, String resourceId) {
        Analytics.logRevenueDetailed(eventDomain, eventCategory, componentId, channelTier, locationStatus, valueUsd, sessionLabel, currentUnitId, networkCode, resourceId);
    }

    private boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags. The callbacks use it to decide
        // whether to run their diagnostic calls.
        return 0 != (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE);
    }

    public void load() {
        // Uses the slot id as the load key.
        requestAd(this.slotId);
    }

    /**
     * Returns true without showing when the module says the slot is ready through isKeyEnabled.
     * Otherwise it starts a load, still subject to requestAd's guards, and returns false, so a
     * caller can poll this method and then call show.
     */
    public boolean tryShow() {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if ((module != null) && (module.isKeyEnabled(slotId))) {
            return true;
        } else {
            load();
            return false;
        }
    }

    /**
     * Shows the ad with a null Activity and leaves the choice of host to the module. It does
     * nothing if the module is missing or the slot is not ready.
     */
    public void release() {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if ((module != null) && (module.isKeyEnabled(slotId))) {
            module.showRewardedAd(null, slotId);
        }
    }

    /**
     * Shows the ad in the given Activity, but only when the module exists and reports the slot
     * ready.
     */
    public void show(Activity activity) {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if ((module != null) && (module.isKeyEnabled(slotId))) {
            module.showRewardedAd(activity, slotId);
        }
    }

    /**
     * Stores both ids first, so later calls use them. A preload happens only when the module
     * exists, reports isActive, and preLoad is true; otherwise load must be called later.
     */
    public void initialize(String placementId ,String slotId, boolean preLoad) {
        this.placementId = placementId;
        this.setSlotId(slotId);
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null && module.isActive() && preLoad) {
            load();
        }
    }

    /**
     * The listener can be replaced or set to null at any time, because every callback checks it
     * for null before use.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }



}
