package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin MAX SDK's rewarded ad: see FullscreenAdStandIn (purple placeholder). Its
 * video starts when it is displayed; closing it completes the video and grants the reward, then
 * hides it.
 */
public class MaxRewardedAd extends FullscreenAdStandIn {
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.REWARDED, activity, 0xFF6A1B9A);
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        this.rewardedListener = listener;
    }

    @Override
    void onDisplayed(MaxAd ad) {
        if (rewardedListener != null) rewardedListener.onRewardedVideoStarted(ad);
    }

    @Override
    void onClosed(MaxAd ad) {
        if (rewardedListener != null) {
            rewardedListener.onRewardedVideoCompleted(ad);
            rewardedListener.onUserRewarded(ad, new MaxReward());
        }
    }
}
