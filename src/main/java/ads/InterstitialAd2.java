/*
 * Wraps an AppLovin MAX interstitial so the app can load it, optionally after a single Amazon bid
 * request, and show it with or without a placement. The constructor registers internal listeners
 * that forward each SDK callback to an optional client listener and report load, display, hide,
 * click and paid-revenue events to AdRevenueReporter. load() takes the Amazon path only while
 * enabled is true, slot is non-empty and canLoad has not yet been cleared; every other call loads
 * MAX directly. Callers can use isReady() to decide when to show.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.analytics2.Analytics;
import app.runtime.AppState;
import strings.StringDecoder;

public class InterstitialAd2 {
    /**
     * Assigned once in the constructor; show, isReady and load all act on it.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Read when each callback fires, so a listener set after construction still receives later
     * events; null leaves only the internal reporting.
     */
    private MaxAdListener adListener;
    /**
     * One-shot flag, cleared when the Amazon request starts, so at most one bid request is made
     * per instance.
     */
    private boolean canLoad = true;

    private MaxAdRevenueListener revenueListener;
    /**
     * Together with slot, this gates the Amazon path: enabled false, or a null or empty slot,
     * means MAX is always loaded directly.
     */
    private boolean enabled = false;
    private String slot = null;

    public InterstitialAd2(String adUnitId, boolean enabled, String dtbSlot, Activity activity) {
        this.enabled = enabled;
        this.slot = dtbSlot;
        // Uses the SDK instance held in AppState, the same source BannerAd uses.
        interstitialAd = new MaxInterstitialAd(adUnitId, AppState.getAppLovinSdk(), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdDisplayed(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdHidden(ad);
                }
                // Unlike the banner wrapper, a hidden interstitial is reported as well as
                // forwarded.
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                if (adListener != null) {
                    adListener.onAdDisplayFailed(ad, error);
                }
            }
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue goes to trackAdRevenue first, then to the client listener, then to
                // reportAdEvent.
                AdRevenueReporter.trackAdRevenue(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    /**
     * Shows without a placement; the outcome when no ad is loaded is left to the SDK, so check
     * isReady first.
     */
    public void show() {
        interstitialAd.showAd();
    }

    /**
     * Example: with enabled true and a non-empty slot, the first call clears canLoad and sends the
     * bid request, and MAX loads from the callback; a second call finds canLoad false, matches the
     * guard and loads MAX at once.
     */
    public void load() {
        // The Amazon bid request is made only for the first load
        if (!enabled || !canLoad || TextUtils.isEmpty(slot)) {
            // Direct path with no bid attached; the early return keeps it from reaching the Amazon
            // request.
            if (interstitialAd != null) {
                interstitialAd.loadAd();
                Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), null, null);
            }
            return;
        }
        // Cleared before the asynchronous request, so a load() made while the bid is still pending
        // goes straight to MAX.
        canLoad = false;
        DTBAdRequest adLoader = new DTBAdRequest();
        // An interstitial bid size needs only the slot, with no width or height.
        adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(slot));
        adLoader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                if (interstitialAd != null) {
                    // When the bid fails MAX still loads, with the error attached as a local extra
                    // parameter in place of a bid response.
                    interstitialAd.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), adError);
                    interstitialAd.loadAd();
                    // Each MAX load request is logged with a revenue value of 0.0 and the ad unit
                    // id in two argument positions.
                    Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), null, null);
                }
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                if (interstitialAd != null) {
                    interstitialAd.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), adResponse);
                    interstitialAd.loadAd();
                    Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), interstitialAd.getAdUnitId(), null, null);
                }
            }
        });
    }

    public void setAdListener(MaxAdListener listener) {
        adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void showFromActivity(Activity activity, String placement) {
        showWithPlacement(placement);
    }

    public void showWithPlacement(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * Passes through the SDK readiness flag; neither show method consults it, so callers decide
     * when to show.
     */
    public boolean isReady() {
        return interstitialAd.isReady();
    }
}
