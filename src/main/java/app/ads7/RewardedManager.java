/*
 * Manages one rewarded ad with the same load, backoff and forwarding scheme as the interstitial
 * manager, plus reward delivery and revenue tracking. requestAd obtains the ad from
 * RewardedAdHolder, installs a listener and loads. The listener stores the loaded ad's revenue and
 * network, clears them on load failure, and passes events, including user rewards, to the
 * AdEventListener with the current placement. Display and hide set and clear lastShowTime, which
 * isReady uses to force a reload when an ad has been on screen over 45 seconds without a hide
 * event.
 */
package app.ads7;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ads.RewardedAdHolder;
import app.runtime.AppState;
import strings.StringDecoder;

public class RewardedManager {
    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    private static final RewardedManager INSTANCE = new RewardedManager();
    private RewardedAdHolder rewardedAd;

    public static String placement = "";

    /**
     * Revenue and network of the most recently loaded ad as the SDK reports them; reset to 0 and
     * null when a load fails.
     */
    private double revenue = 0;
    private String networkName = null;

    private String adUnitId = "";
    private String customData = "";
    /**
     * Passed only when requestAd obtains the ad, so setCustomData must come before loading to take
     * effect.
     */
    private boolean isMuted = false;

    private int retryAttempt = 0;

    /**
     * Millisecond time the current ad was displayed, 0 when none is on screen; drives the
     * stuck-display check in isReady.
     */
    private long lastShowTime = 0;

    private AdEventListener listener = null;

    private RewardedManager() {
    }

    /**
     * Reloads the current holder when the backoff delay expires; does nothing if no ad was ever
     * obtained.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    private void resetRetry() {
        retryAttempt = 0;
    }

    /**
     * Same backoff as the interstitial: 2^retryAttempt seconds with the exponent capped at 9, so
     * delays run 1 s, 2 s, 4 s up to 512 s.
     */
    private void scheduleRetry() {
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delay = (int) Math.pow(2.0, retryAttempt) * 1000;
        AppState.getMainHandler().postDelayed(retryRunnable, delay);
        retryAttempt++;
    }

    public static RewardedManager getInstance() {
        return INSTANCE;
    }

    private void requestAd(Activity activity) {
        // Any exception while obtaining, configuring or loading the ad is caught and printed, so
        // callers never see it; if obtaining fails, the field keeps its previous value.
        try {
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

            // The holder is fetched with the current id, mute flag and custom data, replaces the
            // field, and receives the listener below.
            rewardedAd = RewardedAdHolder.getInstance(adUnitId, isMuted, customData, activity);

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    lastShowTime = System.currentTimeMillis();

                    if (listener != null) {
                        listener.onAdDisplayed(placement);
                    }

                    resetRetry();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    // Cleared on hide so isReady no longer treats the ad as stuck on screen.
                    lastShowTime = 0;

                    if (listener != null) {
                        listener.onAdHidden(placement);
                    }

                    resetRetry();

                    // Reloaded right after closing so another rewarded ad is prepared for the next
                    // request.
                    if (rewardedAd != null) {
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(placement);
                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());

                    //收益清空
                    revenue = 0;
                    networkName = null;

                    if (listener != null) {
                        listener.onAdLoadFailed(placement);
                    }

                    scheduleRetry();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                    scheduleRetry();
                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // Revenue is captured per loaded ad, so getRevenueMilli describes the ad ready
                    // to show, not one already shown.
                    if (ad != null) {
                        revenue = ad.getRevenue();
                        networkName = ad.getNetworkName();
                    }

                    if (listener != null) {
                        listener.onAdLoaded(placement);
                    }

                    resetRetry();
                }


                @Override
                public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                    // The reward is forwarded as its own event, separate from hide, so listeners
                    // decide when to grant it.
                    if (listener != null) {
                        listener.onUserRewarded(placement);
                    }
                }

                @Override
                public void onRewardedVideoCompleted(final MaxAd ad) {

                }

                @Override
                public void onRewardedVideoStarted(final MaxAd ad) {

                }

            });

            rewardedAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取收益(千分)
    public double getRevenueMilli() {
        // Scales the stored revenue by 1000, e.g. 0.0025 becomes 2.5; returns 0 before any load or
        // after a failed one.
        return revenue * 1000;
    }

    //设置广告单元id 并 加载广告
    public RewardedManager setAdUnitIdAndLoad(String adUnitId) {
        // Empty or unchanged ids are ignored; a new id triggers requestAd with the app's current
        // activity.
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

    //获取广告网络
    public String getNetworkName() {
        return networkName;
    }

    //加载广告
    public RewardedManager loadAd(Activity activity) {
        requestAd(activity);
        return this;
    }

    //设置广告单元id
    public RewardedManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    //设置广告监听器
    public RewardedManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    //设置额外数据
    public RewardedManager setCustomData(boolean isMuted, String customData) {
        this.isMuted = isMuted;
        this.customData = customData;
        return this;
    }

    //显示激励视频
    public void show(Activity activity, String source) {
        // Placement is set before showing so callbacks carry this source; when isReady is false
        // nothing is shown, though that check may start a reload.
        if (isReady(source)) {
            placement = source;
            rewardedAd.show(activity, source);
        }
    }

    //激励视频是否就绪
    public boolean isReady(String source) {
        // source is not consulted; readiness depends on the holder alone.
        if (rewardedAd == null) {
            return false;
        }

        if (rewardedAd.isReady()) {
            return true;
        }

        //显示时长超过45秒则重新加载一次
        if (lastShowTime > 0 && (System.currentTimeMillis() - lastShowTime) > 45000) {
            // Resetting to 0 first limits this to one reload per display: at 50 s a reload starts,
            // and later calls skip the branch until the next display.
            lastShowTime = 0;

            rewardedAd.loadAd();
        }

        return false;
    }
}
