/*
 * Drives one rewarded ad unit through a provider module found by placement id, using ready,
 * loading and showing flags to gate requests. load stores the ids and marks the controller ready
 * when the module is active, or registers it with the event dispatcher so onEvent does that later.
 * Each request that loadAd starts also posts an eight-second task on the main looper that clears
 * loading if no callback arrives first, and the loaded, failed and closed callbacks cancel that
 * task. Load failures with code 1000 are retried after two seconds, up to a count that a
 * successful load resets.
 */
package app.ads8;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.adnetwork.AdHandler;
import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import listeners.AdEventListener;
import context.AppContext;
import app.sdk.core.AppState;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

public class RewardedAdController implements DispatchListener {

    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Bound to the main looper, so the timeout task runs on the UI thread whichever thread called
     * loadAd.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading = false;
    private boolean ready = false;
    private boolean disabled = false;
    private boolean showing = false;
    private String placementId = null;
    private String adUnitId = null;
    // clears the loading flag when no callback arrives in time
    private Runnable resetLoadingTask = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };
    /**
     * Counts consecutive load failures with code 1000; the loaded callback resets it to zero.
     */
    private int retryCount = 0;
    /**
     * Because retryCount is checked after incrementing, failures one and two schedule a retry and
     * the third does not, so at most two retries follow.
     */
    private final int maxRetries = 3;
    /**
     * Posted through AppState's main handler by the load-failed callback; it runs loadAd again.
     */
    private Runnable retryLoadTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };
    private AdListener listener = null;

    /**
     * Same as load with readyToLoad false: the controller becomes ready if it can, but nothing is
     * requested until loadAd, isAdReady or show runs or the dispatcher fires.
     */
    public RewardedAdController(String placementId, String adUnitId) {
        start(placementId, adUnitId);
    }

    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Clears loading and removes the pending timeout, so a stale timeout cannot fire later and
     * clear the flag during a newer request.
     */
    private void cancelPendingReset() {
        try {
            loading = false;
            mainHandler.removeCallbacks(resetLoadingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelPendingLoad() {
        try {
            loading = false;
            mainHandler.removeCallbacks(resetLoadingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logEvent(final String method, final String message) {
    }

    private void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    private void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    private void reportEvent(String eventType, String eventValue, String customKey, String sourceApp, String country, double number, String jsonData, String fingerprint, String contextInfo, String extraInfo) {
        Analytics.logRevenueDetailed(eventType, eventValue, customKey, sourceApp, country, number, jsonData, fingerprint, contextInfo, extraInfo);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public RewardedAdController(String placementId, String adUnitId, boolean readyToLoad) {
        load(placementId, adUnitId, readyToLoad);
    }

    /**
     * Dispatcher callback for the placement registered in load; marks the controller ready and
     * starts a request.
     */
    @Override
    public void onEvent() {
        ready = true;
        loadAd();
    }

    @Override
    public void onEventWithArgs(int arg1, String args) {
    }

    /**
     * True only when the module reports the key enabled; otherwise it starts a load and returns
     * false.
     */
    public boolean isAdReady() {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null && module.isKeyEnabled(adUnitId)) {
            return true;
        }
        loadAd();

        return false;
    }

    /**
     * Returns silently unless the controller is ready, the unit id is non-empty, no request is
     * loading, the network is up and no ad is showing.
     */
    public void loadAd() {
        if(!ready) return;
        if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) return;

        if (loading) {

            return;
        }

        if (!DeviceInfo.isNetworkConnected(AppContext.get())) {

            return;
        }

        if (showing) {

            return;
        }
        // Set before the provider call, so repeat calls during the request stop at the loading
        // check.
        loading = true;
        // decoded value is not used
        StringDecoder.decode(new byte[]{}, "");

        AdHandler adProvider = ModuleManager.getInstance().getModule(placementId);
        // Without a module no callback arrives, but the timeout posted below still clears loading
        // after eight seconds so a later call can try again.
        if (adProvider != null) {
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
            adProvider.loadRewardedAd(AppContext.get(), adUnitId, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                    logEvent(logTag, StringDecoder.decode(new byte[]{}, ""));

                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShown() {
                    showing = true;

                    logEvent(logTag, StringDecoder.decode(new byte[]{}, ""));
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);

                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    // Clears loading without requesting a new ad; the next isAdReady or show call
                    // does that.
                    cancelPendingReset();
                    showing = false;
                    // decoded values and error details are not used
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();
                }

                @Override
                public void onAdLoadFailed(ErrorInfo errorInfo) {
                    // decoded values and error details are not used
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();

                    // Clears loading, so the scheduled retry's loadAd passes its loading check.
                    cancelPendingReset();

                    // Only this error code is retried; other failures wait for the next explicit
                    // load.
                    if (errorInfo.getCode() == 1000) {
                        retryCount++;
                        if (retryCount < maxRetries) {
                            // Example: with retryCount 0, the first failure makes it 1 and posts a
                            // retry in two seconds; a third consecutive failure makes it 3 and no
                            // retry is posted.
                            AppState.getMainHandler().postDelayed(retryLoadTask, 2000L);
                        }
                    }

                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }

                @Override
                public void onAdClosed() {
                    logEvent(logTag, StringDecoder.decode(new byte[]{}, ""));
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                    // Showing is cleared so a later loadAd is not blocked; no reload is started
                    // here.
                    showing = false;
                    cancelPendingReset();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdLoaded(AdReward reward) {
                    // decoded value is not used
                    StringDecoder.decode(new byte[]{}, "");
                    // A successful load resets the retry count, so later failures get their full
                    // number of retries.
                    retryCount = 0;
                    cancelPendingReset();
                    if (listener != null) {
                        listener.onAdLoadFailed(reward);
                    }
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                }

                @Override
                public void onUserRewarded() {
                    if (listener != null) {
                        listener.onAdRewarded();
                    }
                }
            });
        }
        // Reached only after every guard passed, and posted even when no module was found; the
        // loaded, failed and closed callbacks remove it through cancelPendingReset.
        mainHandler.postDelayed(resetLoadingTask, 8000L);
    }

    /**
     * Shorthand for load without an immediate request.
     */
    public void start(String placementId, String adUnitId) {
        load(placementId, adUnitId, false);
    }

    /**
     * Does nothing when no module is registered; tags the value as rewarded.
     */
    public void reportRevenue(double revenue, String currency) {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onValue(AdConstants.AdFormat.REWARDED, adUnitId, revenue, currency);
        }
    }

    public void reportRevenueWithIndex(double revenue, String currency, int index) {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onIndexedValue(AdConstants.AdFormat.REWARDED, adUnitId, revenue, currency, index);
        }
    }

    /**
     * isAdReady runs only if a module exists, and it may start a load instead of showing.
     */
    public void show(Activity activity) {
        AdHandler adProvider = ModuleManager.getInstance().getModule(placementId);
        if (adProvider != null && isAdReady()) {
            adProvider.showRewardedAd(activity, adUnitId);
        }
    }

    /**
     * An empty placement id leaves the controller not ready, so loadAd exits at once. readyToLoad
     * only decides whether an active module gets an immediate request; registration happens
     * whenever the module is missing or inactive.
     */
    public void load(String placementId, String adUnitId, boolean readyToLoad) {
        if(TextUtils.isEmpty(placementId) ||  TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, ""))) {
            // decoded value is not used
            StringDecoder.decode(new byte[]{}, "");

            return;
        }

        setPlacementId(placementId);
        setAdUnitId(adUnitId);
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null && module.isActive()) {

            ready = true;
            if (readyToLoad) {
                loadAd();
            }
        } else {
            // onEvent later sets ready and loads, whatever readyToLoad was.
            EventDispatcher.getInstance().register(placementId, this);
        }
    }
}
