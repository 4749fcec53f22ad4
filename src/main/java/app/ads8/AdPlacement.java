/*
 * Manages one rewarded ad slot. setupAd stores a placement id and an ad unit id. If the module
 * that ModuleManager returns for the placement is active, loads can start at once; otherwise the
 * object registers with EventDispatcher and waits for onEvent. loadAd asks the AdHandler module
 * for a rewarded ad, guarded by the init, loading, network and impression flags, and its
 * AdEventListener callbacks update those flags, log through trackEvent and forward to the optional
 * AdListener. An 8-second main-thread timer clears a stuck loading flag, and load failures with
 * code 1000 retry after 2 seconds.
 */
package app.ads8;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import app.events.DispatchListener;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.sdk.core.AppState;
import context.AppContext;
import listeners.AdEventListener;
import strings.StringDecoder;
import app.adnetwork.AdHandler;
import app.events.EventDispatcher;

/**
 * Implementing DispatchListener lets setupAd register this object with EventDispatcher, whose
 * onEvent call is the only way loading starts when the module was missing or inactive at setup.
 */
public class AdPlacement implements DispatchListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment loadAd passes its guards until resetLoading or loadingResetTask clears
     * it; while true, further loadAd calls return early.
     */
    private boolean loading = false;
    private boolean ready = false;
    /**
     * loadAd does nothing until this is set, either by setupAd finding an active module or by
     * onEvent.
     */
    private boolean inited = false;
    /**
     * Set by onAdShown and cleared by onAdClosed or onAdShowFailed, so no new load starts while an
     * ad is on screen.
     */
    private boolean impressed = false;
    private String placementId = null;
    private String adData = null;

    // Clears the loading flag if no callback arrived in time
    private Runnable loadingResetTask = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    /**
     * Posted by onAdLoadFailed on AppState's main handler rather than this object's handler, so
     * resetLoading's removeCallbacks does not cancel a pending retry.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * Counts consecutive code-1000 load failures and is reset only by onAdLoaded. With maxRetries
     * 3, the first and second failures schedule retries (count 1 and 2), and the third (count 3)
     * does not.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Removing the pending timer matters: without it, a timer left from an earlier load could
     * clear the flag in the middle of a later load and allow a second concurrent request.
     */
    private void resetLoading() {
        try {
            loading = false;
            handler.removeCallbacks(loadingResetTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdData(String str) {
        adData = str;
    }

    private void setPlacementId(String str) {
        placementId = str;
    }

    private void trackEvent(String eventType, String adType, String adId, String adSource,
                            String category, double value, String currency, String network,
                            String status, String details) {
        Analytics.logRevenueDetailed(eventType, adType, adId, adSource, category, value, currency, network, status, details);
    }

    /**
     * Called after setupAd registered this object. It loads at once whatever loadOnInit was.
     */
    @Override
    public void onEvent() {
        inited = true;
        loadAd();
    }

    @Override
    public void onEventWithArgs(int i, String str) {
    }

    /**
     * Returns true only when the module exists and reports the ad unit key enabled. Otherwise it
     * starts a load as a side effect, so callers that poll it keep a load going, and repeated
     * calls return early while one is in flight.
     */
    public boolean isReady() {
        BaseModule aModule = ModuleManager.getInstance().getModule(placementId);
        if (aModule != null && aModule.isKeyEnabled(adData)) {
            return true;
        } else {
            loadAd();
            return false;
        }
    }

    /**
     * Guards run in a fixed order: init, a non-empty ad unit that differs from a decoded value,
     * loading, network, impression. The loading flag is set before the module lookup, so it stays
     * set until the timer fires even when no module is found.
     */
    public void loadAd() {
        if (!inited) {
            return;
        }
        if (!TextUtils.isEmpty(adData) && !TextUtils.equals(adData,
                StringDecoder.decode(new byte[]{}, ""))) {
            if (loading) return;
            if (!DeviceInfo.isNetworkConnected(AppContext.get())) return;
            if (impressed) return;
            loading = true;
            StringDecoder.decode(new byte[]{}, "");
            AdHandler ads = ModuleManager.getInstance().getModule(placementId);
            if (ads != null) {
                trackEvent(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""), adData,
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""), 0,
                        "",
                        "",
                        StringDecoder.decode(new byte[]{}, ""),
                        adData);
                // The callbacks read the adData field when they run, not when the load started, so
                // events report whatever setupAd last stored.
                ads.loadRewardedAd(AppContext.get(), adData, new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), adData,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), 0,
                                "",
                                "",
                                StringDecoder.decode(new byte[]{}, ""),
                                adData);
                        logEvent(TAG,
                                StringDecoder.decode(new byte[]{}, ""));
                        // Clearing the impression and loading flags here is what lets the next
                        // loadAd call proceed after the user closes the ad.
                        impressed = false;
                        resetLoading();
                        if (listener != null) listener.onAdDismissed();
                    }

                    @Override
                    public void onUserRewarded() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), adData,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), 0,
                                "",
                                "",
                                StringDecoder.decode(new byte[]{}, ""),
                                adData);
                        logEvent(TAG,
                                StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) listener.onAdRewarded();
                    }

                    @Override
                    public void onAdLoadFailed(ErrorInfo errorInfo) {
                        String tag = TAG;
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getMessage();
                        resetLoading();
                        if (listener != null) listener.onAdShowFailed(errorInfo);
                        // Only code 1000 schedules a retry; any other code just clears loading and
                        // notifies the listener.
                        if (errorInfo.getCode() == 1000) {
                            retryCount++;
                            if (retryCount < maxRetries)
                                AppState.getMainHandler().postDelayed(retryTask, 2000);
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        // Clears both flags so a later loadAd can proceed; the AdListener is not
                        // told of this failure.
                        resetLoading();
                        impressed = false;
                        String tag = TAG;
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        errorInfo.getMessage();
                    }

                    @Override
                    public void onAdLoaded(AdReward adReward) {
                        String tag = TAG;
                        StringDecoder.decode(new byte[]{}, "");
                        String adType = adData;
                        resetLoading();
                        // A successful load restores the full retry budget for any later run of
                        // failures.
                        retryCount = 0;
                        if (listener != null) listener.onAdLoadFailed(adReward);
                        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), adData,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), 0,
                                "",
                                "",
                                StringDecoder.decode(new byte[]{}, ""),
                                adData);
                    }

                    @Override
                    public void onAdShown() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), adData,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), 0,
                                "",
                                "",
                                StringDecoder.decode(new byte[]{}, ""),
                                adData);
                        // From here until close or show failure, loadAd returns early.
                        impressed = true;
                        if (listener != null) listener.onAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        trackEvent(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), adData,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), 0,
                                "",
                                "",
                                StringDecoder.decode(new byte[]{}, ""),
                                adData);
                        logEvent(TAG,
                                StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) listener.onAdClicked();
                    }
                });
            }
            // Posted for every attempt that passed the guards. For example, if a load starts at 0
            // s and no callback arrives, loading becomes false at 8 s, and the next isReady or
            // loadAd call starts a fresh request.
            handler.postDelayed(loadingResetTask, 8000);
        }
    }

    /**
     * Forwards the value to the module with the DEFAULT format and the current ad unit; does
     * nothing if no module is registered for the placement.
     */
    public void reportRevenue(double value, String currency) {
        BaseModule aModule = ModuleManager.getInstance().getModule(placementId);
        if (aModule != null) aModule.onValue(AdConstants.AdFormat.DEFAULT, adData, value, currency);
    }

    /**
     * Same as reportRevenue but also passes the integer code to the module's indexed variant.
     */
    public void reportRevenueWithCode(double value, String currency, int code) {
        BaseModule aModule = ModuleManager.getInstance().getModule(placementId);
        if (aModule != null)
            aModule.onIndexedValue(AdConstants.AdFormat.DEFAULT, adData, value, currency, code);
    }

    /**
     * When isReady is false, nothing is shown and only a load is started, so the caller must call
     * showAd again once the ad has loaded.
     */
    public void showAd(Activity activity) {
        AdHandler ads = ModuleManager.getInstance().getModule(placementId);
        if (ads != null) {
            boolean ready = isReady();
            if (ready) ads.showRewardedAd(activity, adData);
        }
    }

    /**
     * An empty placement id, or one equal to the decoded value, returns without storing anything.
     * The ad unit id is not checked here; loadAd checks it. When the module is missing or
     * inactive, loadOnInit has no effect, because onEvent always loads.
     */
    public void setupAd(String placementId, String adUnitId, boolean loadOnInit) {
        if (TextUtils.isEmpty(placementId) || TextUtils.equals(placementId,
                StringDecoder.decode(new byte[]{}, ""))) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        setPlacementId(placementId);
        setAdData(adUnitId);

        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module == null || !module.isActive()) {
            EventDispatcher.getInstance().register(placementId, this);
        } else {
            inited = true;
            if (loadOnInit) {
                loadAd();
            }
        }
    }

    /**
     * Same as setupAd with loadOnInit false, so loading waits for isReady, showAd, loadAd or
     * onEvent.
     */
    public void setup(String placementId, String adUnitId) {
        setupAd(placementId, adUnitId, false);
    }

    /**
     * Null until setListener is called, and every callback checks for null. Both constructors run
     * setupAd before a listener can be attached.
     */
    private AdListener listener = null;

    public AdPlacement(String placementId, String adUnitId) {
        setup(placementId, adUnitId);
    }

    public AdPlacement(String placementId, String adUnitId, boolean loadOnInit) {
        setupAd(placementId, adUnitId, loadOnInit);
    }

    /**
     * Replaces any earlier listener; callbacks from a load already in flight go to the new one.
     */
    public void setListener(AdListener l) {
        listener = l;
    }

    private void logEvent(String tag, String message) {
    }

}
