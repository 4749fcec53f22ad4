/*
 * Drives one rewarded ad unit through the module that ModuleManager holds under placementId.
 * initialize, run by the constructor, marks the loader ready and loads at once when that module is
 * active; otherwise it registers with EventDispatcher so that onEvent does this later. loadAd
 * passes several guards, sets loading, requests a rewarded ad and arms an 8-second task that
 * clears loading. The callbacks report analytics, update the loading, finished and retry state,
 * and forward to the optional listener. show goes through isAdAvailable, which starts a load when
 * the key is not ready.
 */
package app.ads6;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.adnetwork.AdHandler;
import app.analytics2.Analytics;
import app.analytics2.DeviceInfo;
import app.sdk.core.AppState;
import app.events.DispatchListener;
import app.events.EventDispatcher;
import listeners.AdEventListener;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import context.AppContext;
import strings.StringDecoder;

public class AdLoader implements DispatchListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Bound to the main looper, so resetLoadingTask runs on the main thread; only the timeout task
     * is posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener;
    /**
     * Blocks overlapping requests; loadAd sets it and cancelTimeout or resetLoadingTask clears it.
     */
    private boolean loading = false;
    /**
     * Stays false until initialize finds the module active or onEvent fires; loadAd returns at
     * once while it is false.
     */
    private boolean ready = false;
    private boolean paused = false;
    /**
     * True from onAdShown until onAdClosed or onAdShowFailed, so no new load starts while an ad is
     * on screen.
     */
    private boolean finished = false;

    private String placementId = null;
    private String adId = null;

    // Releases the loading flag when the SDK does not answer in time.
    private Runnable resetLoadingTask = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    /**
     * Posted on AppState's main handler rather than handler, so cancelTimeout does not remove a
     * pending retry.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };
    /**
     * Counts code-1000 failures since the last successful load; maxRetries caps how many of them
     * post a retry.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    public AdLoader(String sdkId, String key) {
        initialize(sdkId, key);
    }

    /**
     * Each callback that ends a request calls this, so a still-pending 8-second reset cannot clear
     * the flag later under a newer request.
     */
    private void cancelTimeout() {
        try {
            loading = false;
            handler.removeCallbacks(resetLoadingTask);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setAdId(String key) {
        this.adId = key;
    }

    private void setPlacementId(String sdkId) {
        this.placementId = sdkId;
    }

    private void reportEvent(String eventType, String formatType, String sdk, String name, String adUnitId, double revenue, String currency, String network, String precision, String value) {
        Analytics.logRevenueDetailed(eventType, formatType, sdk, name, adUnitId, revenue, currency, network, precision, value);
    }


    /**
     * Tests the debuggable bit in the application flags.
     */
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * EventDispatcher calls this when the id this loader registered under in initialize is
     * dispatched, for example when AdInitializer succeeds for that same id.
     */
    @Override
    public void onEvent() {
        ready = true;
        loadAd();
    }

    /**
     * Besides answering, this calls loadAd whenever the module is missing or the key is not
     * enabled; loadAd's guards may still turn that call into nothing.
     */
    public boolean isAdAvailable() {
        BaseModule sdk = ModuleManager.getInstance().getModule(placementId);
        if(sdk!=null){
            if(sdk.isKeyEnabled(adId)){
                return true;
            }
        }
        loadAd();
        return false;
    }

    public void loadAd() {
        if(!ready){
            return;
        }

        // Also skips a key equal to a decoded constant; this check comes before loading is set, so
        // a rejected call changes no state.
        if(TextUtils.isEmpty(adId) || TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))){
            return;
        }

        if (loading) {
            return;
        }
        // Returns before loading is set, so a call made after the connection returns can still
        // request.
        if (!DeviceInfo.isNetworkConnected(AppContext.get())) {
            return;
        }
        if(finished){
            return;
        }
        // Set before the module lookup; if the module is missing no request goes out, and only the
        // task posted at the end clears the flag 8 seconds later.
        loading = true;

        String keyName = StringDecoder.decode(new byte[]{}, "");
        AdHandler sdk = ModuleManager.getInstance().getModule(placementId);
        if (sdk != null) {
            reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""),0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
            sdk.loadRewardedAd(AppContext.get(), adId, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), 0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
                    logEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoadFailed(ErrorInfo errorInfo) {
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();
                    // Clearing loading before the listener runs lets a listener that calls loadAd
                    // from here start a new request.
                    cancelTimeout();
                    if (listener != null) {
                        listener.onAdLoadFailed(errorInfo);
                    }

                    // Retry only for error code 1000, a limited number of times.
                    if (errorInfo.getCode() == 1000) {
                        retryCount++;
                        // Example: three no-fill failures in a row raise the count to 1, 2 and 3,
                        // and only the first two post retryTask.
                        if (retryCount < maxRetries) {
                            // The retry runs 2000 ms later and goes through every guard in loadAd
                            // again.
                            AppState.getMainHandler().postDelayed(retryTask, 2000);
                        }
                    }
                }

                @Override
                public void onAdShown() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), 0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
                    finished = true;

                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onUserRewarded() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), 0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
                    logEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    if (listener != null) {
                        listener.onUserRewarded();
                    }
                }

                @Override
                public void onAdLoaded(AdReward reward) {
                    StringDecoder.decode(new byte[]{}, "");
                    String msg = adId;
                    cancelTimeout();
                    // Resets the count so that later no-fill failures get their retries again.
                    retryCount = 0;

                    if (listener != null) {
                        listener.onAdLoaded(reward);
                    }
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), 0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    cancelTimeout();
                    // A failed show lifts the finished block so that loading can resume.
                    finished = false;
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    errorInfo.getMessage();
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }

                @Override
                public void onAdClosed() {
                    reportEvent(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), adId,StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), 0d,"","",StringDecoder.decode(new byte[]{}, ""),adId);
                    logEvent(TAG, StringDecoder.decode(new byte[]{}, ""));
                    // Closing clears both finished and loading but requests nothing; the next load
                    // comes from a later loadAd, isAdAvailable or show call.
                    finished = false;
                    cancelTimeout();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
        }
        // Posted 8000 ms out after each request that passes the guards; if no callback has
        // cancelled it by then, loading is cleared so loadAd can try again.
        handler.postDelayed(resetLoadingTask, 8000);
    }

    /**
     * Returns without storing anything when sdkId is empty or equals a decoded constant; the key
     * is checked in loadAd, not here.
     */
    public void initialize(String sdkId, String key) {
        if (TextUtils.isEmpty(sdkId) || TextUtils.equals(sdkId, StringDecoder.decode(new byte[]{}, ""))) {
            StringDecoder.decode(new byte[]{}, "");
            return;
        }

        setPlacementId(sdkId);
        setAdId(key);
        BaseModule sdk = ModuleManager.getInstance().getModule(sdkId);
        // A missing or inactive module makes the loader wait for a dispatch under sdkId instead of
        // loading now.
        if (sdk == null || !sdk.isActive()) {
            EventDispatcher.getInstance().register(sdkId,this);
        } else {
            ready = true;
            loadAd();
        }
    }

    private void logEvent(String tag, String message) {
    }

    /**
     * Forwards a winning price and currency for this rewarded key to the module; it does nothing
     * when the module is missing.
     */
    public void reportWin(double price, String currency) {
        BaseModule sdk = ModuleManager.getInstance().getModule(placementId);
        if(sdk!=null){
            sdk.onValue(AdConstants.AdFormat.REWARDED,adId,price,currency);
        }
    }

    /**
     * Same as reportWin, but sends the value through onIndexedValue with the extra adType.
     */
    public void reportLoss(double price, String currency,int adType) {
        BaseModule sdk = ModuleManager.getInstance().getModule(placementId);
        if(sdk!=null){
            sdk.onIndexedValue(AdConstants.AdFormat.REWARDED,adId,price,currency,adType);
        }
    }

    /**
     * Shows only when isAdAvailable is true; otherwise that call has already started a load and
     * nothing appears.
     */
    public void show(Activity activity) {
        AdHandler sdk = ModuleManager.getInstance().getModule(placementId);
        if (sdk != null) {
            if (isAdAvailable()) {
                sdk.showRewardedAd(activity, adId);
            }
        }
    }
    public void setListener(AdEventListener listener){
        this.listener = listener;
    }


    @Override
    public void onEventWithArgs(int i, String s) {

    }
}
