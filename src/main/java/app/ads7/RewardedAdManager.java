/*
 * A process-wide singleton that manages one rewarded ad through RewardedAdHolder. It follows the
 * same flow as the interstitial manager: set an id, load, forward each SDK callback tagged with
 * currentPlacement to the listener, reload after a hide, and retry failures with exponential
 * backoff. It also stamps the display time, so that isReady can force a reload when a shown ad
 * never reports being hidden within 45 seconds. Errors raised while setting up or loading are
 * caught and printed instead of being thrown to the caller.
 */
package app.ads7;

import android.app.Activity;
import android.text.TextUtils;

import ads.RewardedAdHolder;
import app.runtime.AppState;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import strings.StringDecoder;

public class RewardedAdManager {
    private static String logTag = StringDecoder.decode(new byte[]{}, "");
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();
    /**
     * Written only by showAd before a show, so reward and display callbacks carry the last shown
     * placement. Load callbacks before any show carry the empty string.
     */
    public static String currentPlacement = "";

    private RewardedAdHolder rewardedAd;
    private String adUnitId;

    private int retryAttempt;
    /**
     * Nonzero only while an ad is on screen: onAdDisplayed sets it and onAdHidden clears it.
     * isReady also clears it when it forces a reload.
     */
    private long displayedAtMillis;

    private AdEventListener listener;

    /**
     * Reloads the current holder when the posted delay expires, so several queued retries all load
     * the same holder.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    private RewardedAdManager() {
        adUnitId = "";
        retryAttempt = 0;
        displayedAtMillis = 0;
        listener = null;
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

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }


    private void loadAd(Activity activity) {
        // Any exception from the checks, from obtaining the holder, from attaching the listener or
        // from the first loadAd is printed and swallowed. If an exception follows the assignment
        // below, rewardedAd may still refer to the newly obtained holder.
        try {
            if (TextUtils.isEmpty(adUnitId)) {
                android.util.Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
                android.util.Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            if (activity == null || activity.isFinishing()) {
                android.util.Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            // The holder is always requested with false and null for its second and third
            // arguments, unlike the interstitial manager, which passes configured values.
            rewardedAd = RewardedAdHolder.getInstance(adUnitId, false, null, activity);

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    if (listener != null) {
                        // The reward is reported by placement only; the MaxReward amount and type
                        // are not passed on.
                        listener.onUserRewarded(currentPlacement);
                    }
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (maxAd != null) {
                        android.util.Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxAd.getNetworkName());
                    }

                    if (listener != null) {
                        listener.onAdLoaded(currentPlacement);
                    }

                    resetRetry();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    if (maxError != null) {
                        android.util.Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());
                    }

                    if (listener != null) {
                        listener.onAdLoadFailed(currentPlacement);
                    }

                    scheduleRetry();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    displayedAtMillis = System.currentTimeMillis();

                    if (listener != null) {
                        listener.onAdDisplayed(currentPlacement);
                    }

                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    displayedAtMillis = 0;

                    if (listener != null) {
                        listener.onAdHidden(currentPlacement);
                    }

                    // The backoff is cleared before the reload, so a failure of that reload
                    // retries after 1 s.
                    resetRetry();
                    if (rewardedAd != null) {
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (listener != null) {
                        listener.onAdClicked(currentPlacement);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    android.util.Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                    // A display failure schedules a retry without notifying the listener and
                    // without clearing displayedAtMillis.
                    scheduleRetry();
                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }
            });

            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty id, or the current id, returns at once. A new id is stored and loaded against
     * AppState.getCurrentActivity(), so loadAd rejects it silently when no live activity is
     * current.
     */
    public RewardedAdManager withAdUnitId(String adUnitId) {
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

    public RewardedAdManager loadForActivity(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Stores the id only; a later loadForActivity performs the load.
     */
    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public RewardedAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * The show goes ahead only when isReady returns true. Otherwise the call does nothing and
     * currentPlacement keeps its previous value.
     */
    public void showAd(Activity activity, String placement) {
        if (isReady(placement)) {
            currentPlacement = placement;
            rewardedAd.show(activity, placement);
        }
    }

    /**
     * Readiness depends only on the holder; the placement argument is not read.
     */
    public boolean isReady(String placement) {
        if (rewardedAd == null) {
            return false;
        }

        if (rewardedAd.isReady()) {
            return true;
        }

        // If an ad was shown more than 45 seconds ago without being hidden, reload.
        if (displayedAtMillis > 0 && (System.currentTimeMillis() - displayedAtMillis) > 45_000) {
            displayedAtMillis = 0;
            rewardedAd.loadAd();
        }

        return false;
    }
}
