/*
 * A process-wide singleton that keeps one interstitial ad loaded, reloads it after each show and
 * retries failed loads with exponential backoff on the main handler. Callers set the unit id, the
 * listener and the two configure values; withAdUnitId or loadForActivity then starts a load. Every
 * SDK callback is forwarded to the AdEventListener tagged with currentPlacement, and loaded ads
 * also record their revenue and network name.
 */
package app.ads7;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads.InterstitialAd2;
import app.runtime.AppState;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import java.util.Date;
import strings.StringDecoder;

public class InterstitialAdManager {
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Static and written only by showAd just before a show, so every callback reports the
     * placement of the most recent show. Callbacks that arrive before any show report the empty
     * string.
     */
    public static String currentPlacement = "";
    private InterstitialAd2 interstitialAd;

    private long loadedAtMillis;
    private AdEventListener listener;

    private double revenue;
    private String networkName;

    private String adUnitId;
    private String extraParam;
    private boolean extraFlag;

    private int retryAttempt;

    /**
     * Reads the field at run time, so a retry reloads whichever InterstitialAd2 the latest loadAd
     * created rather than the one that failed.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.load();
            }
        }
    };

    private InterstitialAdManager() {
        loadedAtMillis = 0;
        listener = null;

        revenue = 0.0;
        networkName = null;

        adUnitId = "";
        extraParam = "";
        extraFlag = false;

        retryAttempt = 0;
    }

    // Exponential backoff: 1s, 2s, 4s ... capped at 2^9 seconds.
    private void scheduleRetry() {
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        int delayMillis = (int) Math.pow(2, retryAttempt) * 1000;
        AppState.getMainHandler().postDelayed(retryRunnable, delayMillis);
        retryAttempt++;
    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The checks run in this order: empty id, one id value rejected by comparison with a decoded
     * constant, then a missing or finishing activity. Each logs and returns without touching the
     * current ad. extraFlag and extraParam are read only here, when the ad is built, so configure
     * must come first.
     */
    private void loadAd(Activity activity) {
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

        interstitialAd = new InterstitialAd2(adUnitId, extraFlag, extraParam, activity);

        interstitialAd.setAdListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (maxAd != null) {
                    revenue = maxAd.getRevenue();
                    networkName = maxAd.getNetworkName();
                }

                if (listener != null) {
                    listener.onAdLoaded(currentPlacement);
                }

                // A successful load clears the backoff, so the next failure waits 1 s again.
                resetRetry();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());

                revenue = 0.0;
                networkName = null;

                if (listener != null) {
                    listener.onAdLoadFailed(currentPlacement);
                }

                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdDisplayed(currentPlacement);
                }

                // loadedAtMillis is stamped at display and again in onAdHidden, so it holds the
                // time of the last display or hide rather than of a load.
                recordLoadTime();
                resetRetry();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(currentPlacement);
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // The counter is reset before the immediate reload, so a failure of that reload
                // starts backoff at 1 s.
                resetRetry();

                if (interstitialAd != null) {
                    interstitialAd.load();
                }

                if (listener != null) {
                    listener.onAdHidden(currentPlacement);
                }

                recordLoadTime();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                // Only a retry is scheduled here; the listener receives no event for a display
                // failure.
                scheduleRetry();
            }
        });

        interstitialAd.load();
    }


    public double getRevenueMicros() {
        // Scales the last loaded revenue by 1000, for example 0.002 becomes 2.0. The value is 0.0
        // after a load failure.
        return revenue * 1_000.0;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * An empty id, or the id already set, returns without reloading. A new id is stored and loaded
     * at once against AppState.getCurrentActivity(), so it has no effect if no live activity is
     * current.
     */
    public InterstitialAdManager withAdUnitId(String adUnitId) {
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
        loadAd(AppState.getCurrentActivity());

        return this;
    }

    public long getLoadedAtMillis() {
        return loadedAtMillis;
    }

    public InterstitialAdManager loadForActivity(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Stores the id without loading; loadForActivity must follow to build the ad.
     */
    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }


    public void recordLoadTime() {
        loadedAtMillis = new Date().getTime();
    }

    public InterstitialAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }


    public InterstitialAdManager configure(boolean extraFlag, String extraParam) {
        this.extraParam = extraParam;
        this.extraFlag = extraFlag;
        return this;
    }


    public void showAd(Activity activity, String placement) {
        if (isReady(placement)) {
            currentPlacement = placement;
            interstitialAd.showFromActivity(activity, placement);
        }
    }

    /**
     * The result comes only from whether an ad exists and reports itself ready; the placement
     * argument is not read.
     */
    public boolean isReady(String placement) {
        if (interstitialAd == null) {
            return false;
        }

        if (interstitialAd.isReady()) {
            return true;
        }

        return false;
    }
}
