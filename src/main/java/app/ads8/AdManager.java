/*
 * Wraps one ad module, found by unit id through ModuleManager, to load and show interstitial and
 * rewarded ads and pass their events to a single AdListener. init stores the ids and asks the
 * module to initialize, and only a successful init callback sets initialized and starts the first
 * loads. Each format keeps its own pending and on-screen flags, so a load is skipped while one is
 * pending or an ad is showing, and a closed ad starts the next load. Readiness checks start a load
 * when the module has nothing ready, and most events are also reported to Analytics.
 */
package app.ads8;

import static android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import app.config4.RemoteConfig;
import context.AppContext;
import app.events.EventDispatcher;
import listeners.AdEventListener;
import listeners.AdEventListener2;
import listeners.InitCallback;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.adnetwork.AdHandler;
import app.adnetwork.AdNetworkProvider;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import strings.StringDecoder;

public class AdManager {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call; the private constructor makes every caller share this
     * one object.
     */
    private static AdManager instance = null;
    /**
     * Runs the load timeouts on the main looper, where removeCallbacks also cancels them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is held; setListener replaces it, and every forward is null-checked, so
     * events are dropped while it is unset.
     */
    private AdListener listener;
    /**
     * Key for ModuleManager.getModule, set only by an init call with a non-empty unit id.
     */
    private String unitId;
    private Context appContext;
    /**
     * True from a load request until a load callback, a failure or the timeout clears it; it
     * blocks overlapping interstitial loads.
     */
    private boolean interstitialLoading = false;
    private boolean initialized = false;
    private boolean debuggable = false;
    /**
     * Set when the interstitial is shown and cleared on close or show failure; while true, no new
     * interstitial load starts.
     */
    private boolean interstitialShown = false;
    private String interstitialId = null;
    /**
     * Posted 8000 ms after a load request, so a load that never calls back stops blocking new
     * loads after 8 seconds; it only resets the flag.
     */
    private Runnable interstitialTimeout = () -> interstitialLoading = false;
    private boolean rewardedLoading = false;
    private boolean rewardedShown = false;
    private String rewardedId = null;
    /**
     * Does the same job as interstitialTimeout for the rewarded flow.
     */
    private Runnable rewardedTimeout = () -> rewardedLoading = false;

    private AdManager() {
    }

    /**
     * Passes straight through to Analytics; every call in this class passes zero revenue, empty
     * currency and channel, and the ad id both as adId and as the last argument.
     */
    private void reportEvent(String eventType, String adUnitId, String adId, String format, String network, double revenue, String currency, String channel, String placement, String networkNameMeta) {
        Analytics.logRevenueDetailed(eventType, adUnitId, adId, format, network, revenue, currency, channel, placement, networkNameMeta);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags; for example, flags with only that bit set
     * give a non-zero AND, so the result is true.
     */
    private boolean isDebuggable(Context appContext) {
        return (appContext.getApplicationInfo().flags & FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Starts one interstitial load only if init succeeded, an id is set, no load is pending, the
     * device is online and no interstitial is on screen; each guard returns without notice.
     */
    private void loadInterstitial() {
        if (!initialized) return;
        if (TextUtils.isEmpty(interstitialId) || TextUtils.equals(interstitialId, StringDecoder.decode(new byte[]{}, ""))) return;
        if (interstitialLoading) return;
        if (!DeviceInfo.isNetworkConnected(appContext)) {
            return;
        }
        if (interstitialShown) return;
        interstitialLoading = true;
        // The module is looked up again on each load, so whatever is registered under the unit id
        // at that moment is used.
        AdNetworkProvider interstitialAdHandler = ModuleManager.getInstance().getModule(unitId);
        if (interstitialAdHandler != null) {
            // Reports the request with the interstitial id before handing it to the module.
            reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
            interstitialAdHandler.loadInterstitialAd(AppContext.getContext(), interstitialId, new AdEventListener() {
                @Override
                public void onAdLoaded(AdReward error) {
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    clearInterstitialLoading();
                    if (listener != null) listener.onAdLoadFailed(error);
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
                }

                @Override
                public void onAdClosed() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    // Cleared before the reload below, since loadInterstitial returns early while
                    // an ad is marked shown.
                    interstitialShown = false;
                    if (listener != null) listener.onAdDismissed();
                    // The pending flag and timeout are cleared too before reloading; otherwise the
                    // interstitialLoading guard would skip the new request.
                    clearInterstitialLoading();
                    // Requests the next interstitial as soon as one closes, so one can be ready
                    // for the next show.
                    loadInterstitial();
                }

                @Override
                public void onUserRewarded() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) listener.onAdRewarded();
                }

                @Override
                public void onAdShowFailed(ErrorInfo error) {
                    clearInterstitialLoading();
                    // A failed show clears both flags, so the next readiness check can start a
                    // fresh load.
                    interstitialShown = false;
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                }

                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) listener.onAdClicked();
                }

                @Override
                public void onAdLoadFailed(ErrorInfo error) {
                    logAdEvent(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    clearInterstitialLoading();
                    // Load errors reach the listener through its show-failure callback.
                    if (listener != null) listener.onAdShowFailed(error);
                }

                @Override
                public void onAdShown() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), interstitialId);
                    // Marks the ad on screen, which makes loadInterstitial return early until a
                    // close or a show failure.
                    interstitialShown = true;
                    if (listener != null) listener.onAdImpression();
                }
            });
            // The timeout is armed only when a module was found; clearInterstitialLoading removes
            // it if a load callback comes first.
            mainHandler.postDelayed(interstitialTimeout, 8000);
        }
    }

    /**
     * Resets the pending flag and cancels the timeout; any exception is printed, not passed back
     * to the ad callback that called this.
     */
    private void clearInterstitialLoading() {
        try {
            interstitialLoading = false;
            mainHandler.removeCallbacks(interstitialTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearRewardedLoading() {
        try {
            rewardedLoading = false;
            mainHandler.removeCallbacks(rewardedTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private void logAdEvent(String tag, String message) {
    }

    private void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    /**
     * Follows loadInterstitial for the rewarded id, but returns right after setting
     * rewardedLoading when no module is found, so no timeout is posted then.
     */
    private void loadRewarded() {
        if (!initialized) return;
        if (TextUtils.isEmpty(rewardedId) || TextUtils.equals(rewardedId, StringDecoder.decode(new byte[]{}, ""))) return;
        if (rewardedLoading) return;
        if (!DeviceInfo.isNetworkConnected(appContext)) {
            return;
        }
        if (rewardedShown) return;
        rewardedLoading = true;
        AdHandler handler = ModuleManager.getInstance().getModule(unitId);
        if (handler == null) return;
        handler.loadRewardedAd(AppContext.getContext(), rewardedId, new AdEventListener() {
            @Override
            public void onAdLoaded(AdReward error) {
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                clearRewardedLoading();
            }

            @Override
            public void onAdShown() {
                // Marks the rewarded ad on screen, so loadRewarded returns early until it closes
                // or fails to show.
                rewardedShown = true;
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), rewardedId);
                if (null != listener) listener.onAdImpression();
            }

            @Override
            public void onAdClosed() {
                if (null != listener) listener.onAdDismissed();
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), rewardedId);
                // Cleared along with the pending flag before reloading, so the guards in
                // loadRewarded let the next request through.
                rewardedShown = false;
                clearRewardedLoading();
                loadRewarded();
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
                clearRewardedLoading();
                rewardedShown = false;
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
            }

            @Override
            public void onAdClicked() {
                reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedId, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0d, "", "", StringDecoder.decode(new byte[]{}, ""), rewardedId);
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                if (null != listener) listener.onAdClicked();
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                logAdEvent(TAG, StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                // A rewarded load failure is only logged and the flag cleared; the listener is not
                // told, unlike in the interstitial flow.
                clearRewardedLoading();
            }

            @Override
            public void onUserRewarded() {
                // Forwards the reward without an Analytics report, unlike the interstitial reward
                // callback.
                if (null != listener) listener.onAdRewarded();
            }
        });
        // Armed after the request reaches the module; a load, load-failure, show-failure or close
        // callback cancels it.
        mainHandler.postDelayed(rewardedTimeout, 8000);
    }

    private void setRewardedId(String rewardedId) {
        this.rewardedId = rewardedId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ready means the module reports the interstitial id enabled; otherwise a load starts as a
     * side effect and false is returned, so polling this method also drives loading.
     */
    public boolean isInterstitialReady() {
        BaseModule module = ModuleManager.getInstance().getModule(unitId);
        if (null != module) {
            if (module.isNameEnabled(interstitialId)) {
                return true;
            }
        }
        loadInterstitial();
        return false;
    }

    /**
     * Uses the same pattern with isKeyEnabled for the rewarded id; a false result also calls
     * loadRewarded, whose own guards may skip the request.
     */
    public boolean isRewardedReady() {
        BaseModule module = ModuleManager.getInstance().getModule(unitId);
        if (null != module) {
            if (module.isKeyEnabled(rewardedId)) {
                return true;
            }
        }
        loadRewarded();
        return false;
    }

    /**
     * Shows only when a module exists and isInterstitialReady passes; when not ready, the
     * readiness call starts a load and nothing is shown or sent to the listener.
     */
    public void showInterstitial(Activity activity) {
        AdNetworkProvider interstitialAdHandler = ModuleManager.getInstance().getModule(unitId);
        if (null != interstitialAdHandler && isInterstitialReady()) {
            interstitialAdHandler.showInterstitialAd(activity, interstitialId);
        }
    }

    /**
     * Works like showInterstitial for the rewarded id; nothing is shown when the module reports it
     * not ready.
     */
    public void showRewarded(Activity activity) {
        AdHandler handler = ModuleManager.getInstance().getModule(unitId);
        if (null != handler && isRewardedReady()) {
            handler.showRewardedAd(activity, rewardedId);
        }
    }

    /**
     * Must run before any load: it stores the context and ids, asks the module to initialize, and
     * sets initialized only when that succeeds.
     */
    public void init(Application appContext, String unitId, String interstitialId, String rewardedId) {
        this.appContext = appContext;

        // An empty or rejected unit id stops here, after the context is stored but before the ids
        // are; initialized stays as it was.
        if (TextUtils.isEmpty(unitId) || TextUtils.equals(unitId, StringDecoder.decode(new byte[]{}, ""))) {
            logAdEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.debuggable = isDebuggable(appContext);
        setInterstitialId(interstitialId);
        setRewardedId(rewardedId);
        this.unitId = unitId;
        // May be null when no module is registered for the unit id; then nothing initializes and
        // loads keep returning early.
        BaseModule adInitializer = ModuleManager.getInstance().getModule(this.unitId);

        try {
            // Create a JSON object with the provided parameters
            JSONObject param = new JSONObject();
            // Gives the module the unit id and the app name from remote config as init parameters.
            param.put(StringDecoder.decode(new byte[]{}, ""), this.unitId);
            param.put(StringDecoder.decode(new byte[]{}, ""), RemoteConfig.getInstance().getAppName());

            // Initialize the adInitializer with the app context, JSON object, and callback
            if (adInitializer != null) {
                // The module gets the application context of the Application passed in.
                adInitializer.initialize(appContext.getApplicationContext(), param, new InitCallback() {
                    @Override
                    public void onInitializationFinished(boolean success, String message) {
                        // A failed init is not retried, and initialized keeps its earlier value.
                        if (success) {
                            // Dispatches the unit id first, then enables loading and requests both
                            // formats at once.
                            EventDispatcher.getInstance().dispatch(AdManager.this.unitId);
                            initialized = true;
                            loadInterstitial();
                            loadRewarded();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // JSON or module errors are printed and not rethrown, so init never throws from this
            // block.
            e.printStackTrace();
        }
    }
}
