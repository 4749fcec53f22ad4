package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin MAX SDK's app-open ad: see FullscreenAdStandIn (teal placeholder, over
 * the app's resumed activity, as it is given none).
 */
public class MaxAppOpenAd extends FullscreenAdStandIn {
    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        super(adUnitId, MaxAdFormat.APP_OPEN, null, 0xFF00695C);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
