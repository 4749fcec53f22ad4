/*
 * Manages one rewarded-ad placement. It finds the ad module through ModuleManager, starts loads
 * with loadRewardedAd, and passes each callback on to an optional AdEventListener while logging
 * analytics. Loads are allowed only when all of these hold: ready (the module is active, or
 * onEvent has fired), not requesting (one load at a time, cleared by a callback or an 8-second
 * timer), and not blocked (no ad on screen). canShow and show start a new load when no ad is
 * available. Error code 1000 schedules a small number of delayed retries.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.adnetwork.AdHandler;
import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import context.AppContext;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.sdk.core.AppState;
import strings.StringDecoder;

public class AdController implements DispatchListener {

    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * Bound to the main looper. loadAd posts the timeout on this handler, and cancelTimeout
     * removes it from the same handler, so the two must stay on one Handler or the timeout can't
     * be cancelled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener;

    /**
     * Set just before the module is asked to load and checked at the start of loadAd, so only one
     * request runs at a time. It is cleared by the load callbacks, by cancelTimeout or by the
     * timeout task.
     */
    private boolean requesting = false;
    /**
     * Stays false until the module is active. Until then loadAd returns at once, which covers
     * calls from canShow, show and retryTask too.
     */
    private boolean ready = false;
    private boolean disabled = false;
    /**
     * True while an ad is on screen, set by onAdShown and cleared by onAdClosed or onAdShowFailed.
     * It stops a new load from starting during display.
     */
    private boolean blocked = false;
    /**
     * Module lookup key for ModuleManager, taken from init's platformId. While it is null every
     * lookup finds no module.
     */
    private String placementId = null;

    /**
     * Passed to the module for loading, showing, isKeyEnabled and revenue calls. It is also sent
     * as the placement field of every analytics event.
     */
    private String placementKey = null;
    /**
     * Timeout fallback posted by loadAd. It only clears requesting so a later loadAd can go ahead;
     * it does not cancel the load the module already has.
     */
    private Runnable resetRequestingTask = new Runnable() {
        @Override
        public void run() {
            requesting = false;
        }
    };

    /**
     * Re-enters loadAd, which checks ready, key, requesting, network and blocked again before any
     * new request is made.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * Counts error-1000 failures and is reset only by onAdLoaded. With a limit of 3, the first
     * failure (count 1) and the second (count 2) each schedule a retry, but the third (count 3)
     * does not. After that only a success resets the count.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    /**
     * Clears the flag and removes any pending timeout together. Otherwise the old timer could fire
     * later and clear the flag of a newer request.
     */
    private void cancelTimeout() {
        try {
            requesting = false;
            handler.removeCallbacks(resetRequestingTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlacementKey(String placementKey) {

        this.placementKey = placementKey;
    }

    private void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Passes all ten values to Analytics.logRevenueDetailed in the same order.
     */
    private void reportEvent(String name, String status, String placement, String arg2,
                             String format, double value, String currency, String networkName,
                             String adUnitId, String ums) {
        Analytics.logRevenueDetailed(name, status, placement, arg2, format, value, currency, networkName, adUnitId, ums);
    }

    /**
     * Called by EventDispatcher for the id registered in init, once that module is up. It sets
     * ready first, because loadAd does nothing without it, and then starts the first load.
     */
    @Override
    public void onEvent() {
        ready = true;
        loadAd();
    }

    @Override
    public void onEventWithArgs(int i, String s) {
    }

    private boolean isDebuggable(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Everything happens in init: it either loads at once or registers to wait for the module.
     */
    public AdController(String platformId, String appId, String placement) {
        init(platformId, appId, placement);
    }

    /**
     * Returns true only when the module exists and reports placementKey enabled. In every other
     * case it calls loadAd and returns false, so polling canShow also keeps loading going.
     */
    public boolean canShow() {
        boolean canshow = false;
        do {
            BaseModule plugin = ModuleManager.getInstance().getModule(placementId);
            if (plugin != null) {
                if (plugin.isKeyEnabled(placementKey)) {
                    canshow = true;
                } else {
                    loadAd();
                }
            } else {
                loadAd();
            }
        } while (false);
        return canshow;
    }

    /**
     * Runs one pass of checks, and any failed check leaves with no side effects. Only when all
     * pass does it set requesting, ask the module to load, and post the 8-second timeout.
     */
    public void loadAd() {
        if (!ready) {
            return;
        }
        do {
            // Nothing is loaded for a null or empty key, or for a key equal to the sentinel value
            // returned here.
            if (TextUtils.isEmpty(placementKey) || TextUtils.equals(placementKey, StringDecoder.decode(new byte[]{}, ""))) {
                break;
            }
            if (requesting) {
                break;
            }
            // Going offline skips the load before requesting is set, so the next call can try
            // again right away.
            if (!DeviceInfo.isNetworkConnected(AppContext.getContext())) {
                break;
            }
            if (blocked) {
                break;
            }
            // Set before the module call, so a repeated or re-entrant loadAd is turned away by the
            // requesting check above.
            requesting = true;
            String name = StringDecoder.decode(new byte[]{}, "");
            // If no module is found, no callback will ever arrive, so requesting stays true until
            // the 8-second timeout clears it.
            final AdHandler plugin = ModuleManager.getInstance().getModule(placementId);
            if (plugin != null) {
                reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                plugin.loadRewardedAd(AppContext.getContext(), placementKey, new AdEventListener() {
                    @Override
                    public void onAdClicked() {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                        noOpTrack(logTag, StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(ErrorInfo error) {
                        String name = logTag;
                        StringDecoder.decode(new byte[]{}, "");
                        int code = error.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        String message = error.getMessage();
                        // Clearing the in-flight state first lets the listener, or the retry
                        // below, start a new load straight away.
                        cancelTimeout();
                        if (listener != null) {
                            listener.onAdLoadFailed(error);
                        }
                        // Error code 1000 is retried a limited number of times
                        if (error.getCode() == 1000) {
                            // The count grows only for this code. Other error codes leave it alone
                            // and never retry.
                            retryCount++;
                            if (retryCount < maxRetries) {
                                // Posted on AppState's main handler rather than this class's
                                // handler, so cancelTimeout does not remove a pending retry. The
                                // retry runs 2000 ms later.
                                AppState.getMainHandler().postDelayed(retryTask, 2000);
                            }
                        }
                    }

                    @Override
                    public void onAdShown() {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                        // Blocks further loads while the ad is displayed.
                        blocked = true;
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public void onUserRewarded() {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                        noOpTrack(logTag, StringDecoder.decode(new byte[]{}, ""));
                        if (listener != null) {
                            listener.onUserRewarded();
                        }
                    }

                    @Override
                    public void onAdLoaded(AdReward reward) {
                        String tag = logTag;
                        StringDecoder.decode(new byte[]{}, "");
                        String key = placementKey;
                        cancelTimeout();
                        // A successful load gives back the full retry allowance for later
                        // error-1000 failures.
                        retryCount = 0;
                        if (listener != null) {
                            listener.onAdLoaded(reward);
                        }
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo error) {
                        cancelTimeout();
                        // The ad never showed, so loading is unblocked again.
                        blocked = false;
                        String name = logTag;
                        StringDecoder.decode(new byte[]{}, "");
                        int code = error.getCode();
                        StringDecoder.decode(new byte[]{}, "");
                        String message = error.getMessage();
                        if (listener != null) {
                            listener.onAdShowFailed(error);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        reportEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementKey, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), placementKey);
                        noOpTrack(logTag, StringDecoder.decode(new byte[]{}, ""));
                        // After close, both blocked and requesting are cleared. No reload starts
                        // here; the next canShow, show or loadAd call starts one.
                        blocked = false;
                        cancelTimeout();
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });
            }
            // Clears the in-flight flag if no load callback arrives in time
            handler.postDelayed(resetRequestingTask, 8000);
        } while (false);
    }

    /**
     * Reports revenue to the module, tagged as the rewarded format with this placement key. Does
     * nothing when no module is found.
     */
    public void trackRevenue(double revenue, String format) {
        final BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onValue(AdConstants.AdFormat.REWARDED, placementKey, revenue, format);
        }
    }

    /**
     * Same as trackRevenue, but also passes type to the module's onIndexedValue.
     */
    public void trackRevenueDetailed(double revenue, String format, int type) {
        final BaseModule module = ModuleManager.getInstance().getModule(placementId);
        if (module != null) {
            module.onIndexedValue(AdConstants.AdFormat.REWARDED, placementKey, revenue, format, type);
        }
    }

    /**
     * Shows only if a module exists and canShow returns true. If no ad is ready, canShow starts a
     * load instead, so an early call loads rather than shows.
     */
    public void show(Activity context) {
        final AdHandler plugin = ModuleManager.getInstance().getModule(placementId);
        if (plugin != null && canShow()) {
            plugin.showRewardedAd(context, placementKey);
        }
    }

    /**
     * platformId is used both as placementId and as the EventDispatcher key. If it is empty or the
     * sentinel value, nothing is set, ready stays false and loadAd stays a no-op. An active module
     * starts loading now; otherwise this object waits for onEvent.
     */
    public void init(String platformId, String appId, String placement) {
        do {
            if (!TextUtils.isEmpty(platformId) && !TextUtils.equals(platformId, StringDecoder.decode(new byte[]{}, ""))) {
                setPlacementId(platformId);
                setPlacementKey(placement);
                BaseModule plugin = ModuleManager.getInstance().getModule(platformId);
                if (plugin != null && plugin.isActive()) {
                    ready = true;
                    loadAd();
                } else {
                    EventDispatcher.getInstance().register(platformId, this);
                }
            } else {
                StringDecoder.decode(new byte[]{}, "");
            }
        } while (false);
    }

    /**
     * May be null or replaced at any time. Each callback reads the field when it fires and checks
     * it for null.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    private void noOpTrack(String tag, String event) {
    }


}
