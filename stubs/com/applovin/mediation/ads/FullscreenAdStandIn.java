package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.AdPlaceholder;

/**
 * Not the SDK's own: what the stand-ins of the AppLovin MAX full-screen ads share. A load calls
 * onAdLoaded after a short delay (onAdLoadFailed when told to fail); a shown ad is a full-screen
 * placeholder, reported displayed and paid for, and hidden when its close control is tapped.
 */
abstract class FullscreenAdStandIn {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Activity activity;
    private final int colour;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loading;
    private boolean ready;
    private boolean showing;

    FullscreenAdStandIn(String adUnitId, MaxAdFormat format, Activity activity, int colour) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.activity = activity;
        this.colour = colour;
    }

    /** Rewarded ads add their own calls after the display and before the hide. */
    void onDisplayed(MaxAd ad) {
    }

    void onClosed(MaxAd ad) {
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** Taken and unused: the stand-in takes no outside bids. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        if (loading) return;
        loading = true;
        final MaxAd ad = new MaxAd(format, adUnitId, null);
        AdPlaceholder.load(new Runnable() {
            @Override
            public void run() {
                loading = false;
                ready = true;
                if (listener != null) listener.onAdLoaded(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                loading = false;
                ready = false;
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no fill: " + AdPlaceholder.FAIL_SETTING));
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = new MaxAd(format, adUnitId, placement);
        boolean shown = ready && !showing && AdPlaceholder.showFullscreen(activity, colour, new Runnable() {
            @Override
            public void run() {
                showing = false;
                onClosed(ad);
                if (listener != null) listener.onAdHidden(ad);
            }
        });
        if (!shown) {
            if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-2, "not ready"));
            return;
        }
        ready = false;
        showing = true;
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        onDisplayed(ad);
    }
}
