/*
 * Presents an app.ads8.RewardedAdController as a RewardedAdAdapter. The constructor creates the
 * controller and attaches an AdListener, after which load, isLoaded and show delegate to it. The
 * listener routes impressions, clicks and dismissals to getLoader() and load and show outcomes to
 * getListener6(), keeping base-class revenue in step. Each dismissal clears revenue and starts the
 * next load, so the adapter reloads itself without outside calls. Two extra methods pass revenue
 * reports straight to the controller.
 */
package ads4;

import android.app.Activity;
import android.content.Context;

import ads3.RewardedAdAdapter;
import app.model.AdReward;
import app.model.ErrorInfo;
import app.ads8.AdListener;
import app.ads8.RewardedAdController;
import strings.StringDecoder;

public class RewardedAd extends RewardedAdAdapter {
    private final RewardedAdController ad;

    public RewardedAd(Context context, String appId, String unitId, String scene) {
        // Unlike the interstitial adapters that pass null, this one gives the base class the
        // scene.
        super(context, appId, scene);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        this.ad = new RewardedAdController(unitId, scene, true);
        // Runs after this.ad is assigned, since setupListener ignores a null field.
        setupListener();
    }

    private void setupListener() {
        if (this.ad == null) {
            return;
        }
        this.ad.setListener(new AdListener() {
            @Override
            public void onAdImpression() {
                // An impression is counted before the loader is notified.
                RewardedAd.this.recordImpression();
                if (RewardedAd.this.getLoader() != null) {
                    RewardedAd.this.getLoader().onLoaded(RewardedAd.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (RewardedAd.this.getLoader() != null) {
                    RewardedAd.this.getLoader().onFailed(RewardedAd.this);
                }
            }

            @Override
            public void onAdDismissed() {
                if (RewardedAd.this.getLoader() != null) {
                    RewardedAd.this.getLoader().onShown(RewardedAd.this);
                }
                // Revenue is cleared before the reload starts, so it reads 0.0 until a new price
                // arrives.
                RewardedAd.this.setRevenue(0.0D);
                // Start loading the next ad once this one is closed
                RewardedAd.this.load();
            }

            @Override
            public void onAdLoadFailed(AdReward reward) {
                if (reward != null) {
                    // A non-null reward sets revenue to its price before the listener is called; a
                    // null reward keeps the previous value.
                    RewardedAd.this.setRevenue(reward.getPrice());
                }
                if (RewardedAd.this.getListener6() != null) {
                    RewardedAd.this.getListener6().onAdLoaded(RewardedAd.this);
                }
            }

            @Override
            public void onAdRewarded() {
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                if (RewardedAd.this.getListener6() != null) {
                    RewardedAd.this.getListener6().onAdError(RewardedAd.this, errorInfo.getCode(), errorInfo
                            .getMessage());
                }
            }

            @Override
            public void onAdFailedToShow(ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void load() {
        if (this.ad != null) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            this.ad.loadAd();
        }
    }

    /**
     * Forwards a price and currency to the controller's reportRevenue, and does nothing when no
     * controller exists.
     */
    public void reportPrice(double price, String currencyType) {
        if (this.ad != null) {
            this.ad.reportRevenue(price, currencyType);
        }
    }

    /**
     * Works like reportPrice, but also hands the integer code to reportRevenueWithIndex.
     */
    public void reportPriceWithCode(double price, String currencyType, int code) {
        if (this.ad != null) {
            this.ad.reportRevenueWithIndex(price, currencyType, code);
        }
    }

    @Override
    public boolean isLoaded() {
        // The controller reports readiness through isAdReady, and a missing controller gives
        // false.
        return (this.ad != null && this.ad.isAdReady());
    }

    @Override
    public void show(Activity activity, String xk) {
        if (this.ad != null) {
            this.ad.show(activity);
        }
    }
}
