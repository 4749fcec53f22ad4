/*
 * Manages one interstitial ad: requestAd builds the ad, attaches a listener and starts loading,
 * and the listener passes events to the AdEventListener tagged with the current placement. Failed
 * loads or displays schedule a reload with exponential backoff, while successful loads and
 * displays reset it. A hidden ad is reloaded at once so the next one is ready. show() goes ahead
 * only when isReady() is true, and display and hide times are stored for callers to read.
 */
package app.ads7;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import ads.InterstitialAd2;
import app.runtime.AppState;
import strings.StringDecoder;

public class InterstitialManager {
    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    private static final InterstitialManager INSTANCE = new InterstitialManager();
    private InterstitialAd2 interstitialAd;

    /**
     * Static and public; set by show() just before displaying so the callbacks that follow report
     * the placement of the ad on screen.
     */
    public static String placement = "";

    /**
     * Wall-clock milliseconds of the last display or hide, 0 until an ad has been shown.
     */
    private long lastDisplayTime = 0;

    private AdEventListener listener = null;

    private String adUnitId = "";

    /**
     * Count of consecutive failures driving the backoff; reset to 0 by a successful load, display
     * or hide.
     */
    private int retryAttempt = 0;

    /**
     * Reloads whichever ad object the field holds when it fires, so it keeps working after
     * requestAd replaces the ad.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.load();
            }
        }
    };

    /**
     * Delay is 2^retryAttempt seconds with the exponent capped at 9: attempts 0, 1, 2 give 1000,
     * 2000, 4000 ms, and from the tenth failure on it stays at 512000 ms. The counter is
     * incremented after the clamp, so it can briefly reach 10 but is pulled back to 9 on the next
     * call.
     */
    private void scheduleRetry() {
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = (int) Math.pow(2.0, retryAttempt) * 1000;
        AppState.getMainHandler().postDelayed(retryRunnable, delay);
        retryAttempt++;
    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    private InterstitialManager() {
    }

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    private void requestAd(Activity activity) {
        // Guards: empty id, a reserved decoded value, or a missing or finishing activity each log
        // and return. Past them, each call builds a fresh ad object and overwrites the field, and
        // the callbacks and retry runnable read that field.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (activity == null || activity.isFinishing()) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        interstitialAd = new InterstitialAd2(adUnitId, false, null, activity);

        interstitialAd.setAdListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed(placement);
                }

                recordDisplayTime();

                resetRetry();
            }


            @Override
            public void onAdHidden(final MaxAd ad) {
                // The counter is reset and a new ad is requested at once, so the next show need
                // not wait for backoff.
                resetRetry();

                if (interstitialAd != null) {
                    interstitialAd.load();
                }
                if (listener != null) {
                    listener.onAdHidden(placement);
                }

                // Recorded again on hide, so getLastDisplayTime reflects when the ad closed rather
                // than when it opened.
                recordDisplayTime();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked(placement);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                if (listener != null) {
                    listener.onAdLoadFailed(placement);
                }

                scheduleRetry();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                // Display failures use the same counter and delays as load failures.
                scheduleRetry();
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(placement);
                }

                resetRetry();
            }


        });

        interstitialAd.load();
    }

    public void recordDisplayTime() {
        lastDisplayTime = new Date().getTime();
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    //设置广告单元id 并 加载广告
    public InterstitialManager setAdUnitIdAndLoad(String adUnitId) {
        // Empty or unchanged ids are ignored; a new id triggers requestAd with the app's current
        // activity, which logs and does nothing if that activity is null or finishing.
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        this.adUnitId = adUnitId;

        StringDecoder.decode(new byte[]{}, "");

        Activity activity = AppState.getCurrentActivity();

        requestAd(activity);

        return this;
    }

    //加载广告
    public InterstitialManager loadAd(Activity activity) {
        requestAd(activity);
        return this;
    }

    //设置广告单元id
    public InterstitialManager setAdUnitId(String adUnitId) {
        // Stores the id only; the next loadAd uses it.
        this.adUnitId = adUnitId;
        return this;
    }

    //设置监听器
    public InterstitialManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Placement is set before showing so the display callback carries this source; when no ad is
     * ready the call does nothing.
     */
    public void show(Activity activity, String source) {
        if (isReady(source)) {
            placement = source;
            interstitialAd.showFromActivity(activity, source);
        }
    }

    /**
     * source is not consulted; readiness depends only on the ad object existing and reporting
     * ready.
     */
    public boolean isReady(String source) {
        if (interstitialAd == null) {
            return false;
        }

        if (interstitialAd.isReady()) {
            return true;
        }

        return false;
    }
}
