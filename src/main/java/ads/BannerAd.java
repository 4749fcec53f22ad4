/*
 * Wraps an AppLovin MAX banner view so the app can place it in a layout, load it and control its
 * auto-refresh. The constructor installs internal listeners that forward each SDK callback to an
 * optional client listener and send load, display, click and paid-revenue events to
 * AdRevenueReporter. load() can first run a single Amazon bid request and attach its outcome to
 * the MAX view before loading, while later loads go straight to MAX. Auto-refresh is adjusted on
 * each completed load according to whether the view has a parent, and destroy() stops refresh and
 * detaches the view.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.analytics2.Analytics;
import app.runtime.AppState;
import strings.StringDecoder;

public class BannerAd {

    /**
     * Optional client listener, read each time a callback fires, so it can be set or replaced
     * after construction; null means only the internal reporting runs.
     */
    private MaxAdViewAdListener adListener;
    private MaxAdRevenueListener revenueListener;

    /**
     * Tracks which of startAutoRefresh and stopAutoRefresh this class called last; it starts true
     * before either has been called.
     */
    private boolean autoRefresh = true;
    /**
     * Cleared by the first load() that takes the Amazon path, so that path runs at most once per
     * instance.
     */
    private boolean firstLoad = true;

    /**
     * load() makes the Amazon bid request only when useDtb is true and dtbSlot is non-empty; a
     * null slot counts as empty for TextUtils.isEmpty.
     */
    private boolean useDtb = false;
    private String dtbSlot = null;

    /**
     * Assigned once in the constructor and not reassigned elsewhere in this class.
     */
    private MaxAdView adView = null;

    /**
     * Builds the MAX view with the shared SDK instance from AppState and registers both SDK
     * listeners once; the client listeners are looked up when callbacks fire, not captured here.
     */
    public BannerAd(String adUnitId, boolean useDtb, String dtbSlot, Activity activity) {
        this.useDtb = useDtb;
        this.dtbSlot = dtbSlot;
        adView = new MaxAdView(adUnitId, AppState.getAppLovinSdk(), activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdCollapsed(ad);
                }
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Only keep refreshing while the banner is attached to a parent
                if (!isAttached()) {
                    pauseAutoRefresh();
                } else if (!autoRefresh) {
                    resumeAutoRefresh();
                }
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
                // Loaded, displayed and clicked banners are reported; expand, collapse, hide and
                // failure callbacks are only forwarded.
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
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue goes to trackAdRevenue first, then to the client listener, then to
                // reportAdEvent, so each paid impression reaches AdRevenueReporter through two
                // different methods.
                AdRevenueReporter.trackAdRevenue(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    /**
     * Any exception from getParent is treated as not attached, so onAdLoaded falls back to pausing
     * refresh.
     */
    private boolean isAttached() {
        try {
            return adView.getParent() != null;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Records the pause so that the next onAdLoaded while attached knows to restart refresh.
     */
    public void pauseAutoRefresh() {
        if (null != adView) {
            adView.stopAutoRefresh();
            autoRefresh = false;
        }
    }

    public View getView() {
        return adView;
    }

    /**
     * Pauses refresh, then removes the view from its parent if there is one; the cast assumes a
     * ViewGroup parent, and any exception, including a failed cast, is swallowed so the removal
     * step does not throw out of destroy.
     */
    public void destroy() {
        pauseAutoRefresh();
        try {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        } catch (Exception ignored) {
        }
    }

    public ViewParent getParent() {
        return adView.getParent();
    }

    /**
     * Counterpart of pauseAutoRefresh, also called from onAdLoaded when the view is attached but
     * refresh was paused.
     */
    public void resumeAutoRefresh() {
        if (null != adView) {
            adView.startAutoRefresh();
            autoRefresh = true;
        }
    }

    /**
     * Adding a view that already has a parent makes Android throw, so detach it (for example with
     * destroy) before adding it to another layout.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    public void init() {

    }

    /**
     * Example: with useDtb true and a non-empty dtbSlot, the first call clears firstLoad and
     * requests a bid sized from MaxAdFormat.BANNER, and MAX loads from the callback; a second call
     * sees firstLoad false and takes the else branch.
     */
    public void load() {
        // The Amazon bid request is made only for the first load
        if (useDtb && firstLoad && !TextUtils.isEmpty(dtbSlot)) {
            // Cleared before the asynchronous request, so a load() made while the bid is still
            // pending goes straight to MAX.
            firstLoad = false;
            final AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
            DTBAdSize adSize = new DTBAdSize(size.getWidth(), size.getHeight(), dtbSlot);
            DTBAdRequest adLoader = new DTBAdRequest();
            adLoader.setSizes(adSize);
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    // Even when the bid fails, the MAX load still runs, with the Amazon error
                    // attached as a local extra parameter, so the load carries the bid outcome
                    // either way.
                    if (adView != null) {
                        adView.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), adError);
                        adView.loadAd();
                        // Each MAX load request is logged with a revenue value of 0.0 and the ad
                        // unit id in two argument positions.
                        Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), null, null);
                    }
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    if (adView != null) {
                        adView.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), dtbAdResponse);
                        adView.loadAd();
                        Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), null, null);
                    }
                }
            });
        } else {
            if (adView != null) {
                // Direct path, with no bid outcome attached to the view.
                adView.loadAd();
                Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, StringDecoder.decode(new byte[]{}, ""), adView.getAdUnitId(), null, null);
            }
        }
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Takes effect on the next callback, because the internal listeners read this field when they
     * fire.
     */
    public void setAdListener(MaxAdViewAdListener listener) {
        adListener = listener;
    }
}
