package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin MAX SDK's interstitial ad: see FullscreenAdStandIn (blue-grey placeholder).
 */
public class MaxInterstitialAd extends FullscreenAdStandIn {
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL, activity, 0xFF37474F);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
