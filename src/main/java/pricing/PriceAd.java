/*
 * Adapts an ad module's splash ad to BannerAdAdapter. load starts the module's load and a timeout
 * on the main handler. The load outcome goes to listener3 and cancels that timeout. Display,
 * click, close, skip and finish events go to the adapter's loader. The bid is passed to the
 * superclass as given.
 */
package pricing;

import android.content.Context;

import ads3.BannerAdAdapter;
import app.ads8.InterstitialAdController;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.sdk.core.AppState;
import listeners.SplashCallback;

/**
 * A cached offer of the offerwall tier (ads2.AdPreloader) at its bid, as app.ads.reward.RewardedAdAdapter
 * is of the interstitial tier: an ad module's splash ad (app.ads8.InterstitialAdController), whose
 * events go to the preloader's loader.
 */
public class PriceAd extends BannerAdAdapter {
    private final InterstitialAdController ad;

    public PriceAd(Context context, String unitId, String moduleKey, String slotId, double bid) {
        super(context, unitId, bid);
        ad = new InterstitialAdController(moduleKey, slotId);
        ad.setListener(new SplashCallback() {
            @Override
            public void onAdLoaded(AdReward reward) {
                // Cancelling the timeout on either outcome means the timeout task runs only when
                // the module reports neither outcome within timeoutMillis.
                AppState.getMainHandler().removeCallbacks(timeoutTask);
                if (getListener3() != null) getListener3().onBannerLoaded(PriceAd.this);
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                AppState.getMainHandler().removeCallbacks(timeoutTask);
                if (getListener3() != null) getListener3().onBannerError(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdShown() {
                // The impression is recorded before the loader hears of it, and it is recorded
                // even when there is no loader.
                recordImpression();
                if (getLoader() != null) getLoader().onAdImpression();
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (getLoader() != null) getLoader().onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (getLoader() != null) getLoader().onAdClosed();
            }

            @Override
            public void onAdSkipped() {
                if (getLoader() != null) getLoader().onAdSkipped();
            }

            @Override
            public void onAdFinished() {
                if (getLoader() != null) getLoader().onAdFinished();
            }
        });
    }

    @Override
    public void load() {
        ad.loadAd();
        // The timeout is posted on the main handler, the same handler that the outcome callbacks
        // remove it from.
        AppState.getMainHandler().postDelayed(timeoutTask, timeoutMillis);
    }

    @Override
    public boolean isLoaded() {
        return ad.isAdReady();
    }

    @Override
    public void show() {
        // Called without an activity and without checking isAdReady first.
        ad.show();
    }
}
