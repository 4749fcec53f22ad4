package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import standin.AdPlaceholder;

/**
 * Stand-in for the AppLovin MAX SDK's banner view: a green strip with the word "Ad". A load calls
 * onAdLoaded after a short delay (onAdLoadFailed when told to fail); a loaded banner is paid for
 * once it is on screen. It loads once per loadAd: there is no refresh to start or stop.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private boolean paid;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(0xFF2E7D32);
        addView(AdPlaceholder.label(activity, 20), new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Taken and unused: the stand-in takes no outside bids. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        final MaxAd ad = new MaxAd(MaxAdFormat.BANNER, adUnitId, null);
        AdPlaceholder.load(new Runnable() {
            @Override
            public void run() {
                loaded = ad;
                paid = false;
                if (listener != null) listener.onAdLoaded(ad);
                payWhenShown();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no fill: " + AdPlaceholder.FAIL_SETTING));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        payWhenShown();
    }

    private void payWhenShown() {
        if (loaded != null && !paid && isAttachedToWindow() && revenueListener != null) {
            paid = true;
            revenueListener.onAdRevenuePaid(loaded);
        }
    }
}
