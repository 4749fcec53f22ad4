/*
 * Drives one interstitial ad unit through a provider module found by placement id. load stores the
 * ids, then either marks the controller ready when the module is already active, or registers it
 * with the event dispatcher so onEvent marks it ready later. loadAd starts a request only when
 * ready, not already loading, online and not showing. Its anonymous callback passes each provider
 * event to the optional listener, sends analytics and keeps the loading and showing flags current.
 * isAdReady and show query the same module and start a load when no ad is available, and the
 * revenue methods forward values tagged as interstitial.
 */
package app.ads8;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import listeners.SplashCallback;
import context.AppContext;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

public class InterstitialAdController implements DispatchListener {

    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    private SplashCallback listener = null;
    /**
     * Set when a request starts and cleared only by the provider's loaded, closed or load-failed
     * callbacks; until one of those arrives, every loadAd call returns at the loading check.
     */
    private boolean loading = false;
    /**
     * False until load finds an active module or onEvent fires; loadAd does nothing while it is
     * false.
     */
    private boolean ready = false;
    private boolean debuggable = false;
    /**
     * True from the provider's shown callback until a closed, finished, skipped or load-failed
     * callback; loadAd starts no request meanwhile.
     */
    private boolean showing = false;
    private String adUnitId = null;
    private String placementId = null;
    /**
     * Besides reloading after close, finish or skip, this flag also decides whether load starts a
     * request at once.
     */
    private boolean reloadOnDismiss = false;

    /**
     * Passes reloadOnDismiss as false, so no request starts here; one starts when loadAd,
     * isAdReady or show is called, or when the dispatcher fires onEvent.
     */
    public InterstitialAdController(String placementId, String adUnitId) {
        load(placementId, adUnitId, false);
    }

    /**
     * Reads the debuggable bit from the application flags.
     */
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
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

    private void setReloadOnDismiss(boolean reload) {
        this.reloadOnDismiss = reload;
    }

    public InterstitialAdController(String placementId, String adUnitId, boolean reloadOnDismiss) {
        load(placementId, adUnitId, reloadOnDismiss);
    }

    /**
     * Called by the dispatcher this controller registered with in load; marks the controller ready
     * and starts a load right away.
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
     * The guards run in order and each one returns silently; the loading flag is set before the
     * provider is asked, so a second call during the request is ignored.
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

        loading = true;

        BaseModule adProvider = ModuleManager.getInstance().getModule(placementId);
        // If no module is found, the method ends with loading still true and no callback to clear
        // it.
        if (adProvider != null) {
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
            adProvider.loadSplashAd(AppContext.get(), adUnitId, new SplashCallback() {
                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }

                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                }

                @Override
                public void onAdShown() {
                    showing = true;

                    if (listener != null) {
                        listener.onAdShown();
                    }

                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                }

                @Override
                public void onAdClosed() {
                    // Both flags are cleared before the reload below, because otherwise loadAd
                    // would stop at its loading or showing check.
                    showing = false;
                    loading = false;

                    if (listener != null) {
                        listener.onAdClosed();
                    }

                    if (reloadOnDismiss) {
                        loadAd();
                    }
                }

                @Override
                public void onAdLoaded(AdReward reward) {
                    // Clearing loading lets a later isAdReady or show call trigger a new request.
                    loading = false;

                    if (listener != null) {
                        listener.onAdLoaded(reward);
                    }

                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adUnitId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adUnitId);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    // decoded values and error details are not used
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();

                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }

                    // Requests a replacement at once whatever reloadOnDismiss says; it goes
                    // through only if loading was cleared earlier and showing is not set.
                    loadAd();
                }

                @Override
                public void onAdLoadFailed(ErrorInfo errorInfo) {
                    // decoded values and error details are not used
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();

                    // Clearing both flags lets the next loadAd call try again; no automatic retry
                    // is started here.
                    showing = false;
                    loading = false;

                    if (listener != null) {
                        listener.onAdLoadFailed(errorInfo);
                    }
                }

                @Override
                public void onAdFinished() {
                    // Finish and skip clear showing but leave the loading flag as it is.
                    showing = false;
                    if (listener != null) {
                        listener.onAdFinished();
                    }
                    if (reloadOnDismiss) {
                        loadAd();
                    }
                }

                @Override
                public void onAdSkipped() {
                    showing = false;
                    if (listener != null) {
                        listener.onAdSkipped();
                    }
                    if (reloadOnDismiss) {
                        loadAd();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the module reports the unit enabled; otherwise it starts a load as a
     * side effect and returns false, so polling this method also drives loading.
     */
    public boolean isAdReady() {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);

        if (module != null && module.isEventEnabled(adUnitId)) {

            return true;
        } else {

            loadAd();
        }

        return false;
    }

    public void show() {
        BaseModule adProvider = ModuleManager.getInstance().getModule(placementId);
        // isAdReady is evaluated only when a module exists, and it may start a load instead; the
        // show call passes no context.
        if (adProvider != null && isAdReady()) {
            adProvider.showSplashAd(null, adUnitId);
        }
    }

    /**
     * Does nothing when no module is registered for the placement.
     */
    public void reportRevenue(double revenue, String currency) {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onValue(AdConstants.AdFormat.INTERSTITIAL, adUnitId, revenue, currency);
        }
    }

    /**
     * Same as reportRevenue, but also passes the caller's index to the module.
     */
    public void reportRevenueWithIndex(double revenue, String currency, int index) {
        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onIndexedValue(AdConstants.AdFormat.INTERSTITIAL, adUnitId, revenue, currency, index);
        }
    }

    /**
     * An empty placement id returns before any field is set, leaving ready false so every loadAd
     * call exits at its first check. Example: load("p", "u", true) with p's module active sets
     * ready and loads at once; if the module is not yet active, it registers for the dispatcher
     * event and waits.
     */
    public void load(String placementId, String adUnitId, boolean reloadOnDismiss) {
        if(TextUtils.isEmpty(placementId) || TextUtils.equals(placementId, StringDecoder.decode(new byte[]{}, ""))) {
            // decoded value is not used
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        debuggable = isDebuggable(AppContext.get());
        setPlacementId(placementId);
        setAdUnitId(adUnitId);
        setReloadOnDismiss(reloadOnDismiss);

        BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null && module.isActive()) {
            ready = true;
            if (reloadOnDismiss) {
                loadAd();
            }
        } else {
            // Registered under its placement id; onEvent later does the ready-and-load step that
            // this branch skipped.
            EventDispatcher.getInstance().register(placementId, this);
        }
    }

    /**
     * The callback reads the listener when each event arrives, so setting it after loadAd still
     * reports the pending request.
     */
    public void setListener(SplashCallback listener) {
        this.listener = listener;
    }
}
