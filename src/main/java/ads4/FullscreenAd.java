/*
 * Adapts an app.ads5.InterstitialAd2 to the RewardedAdAdapter contract. The constructor builds the
 * inner ad from the unit id and scene and registers one callback on it. Calls to load, isLoaded
 * and show then go to that inner ad. Load results and errors return through getListener6(), and
 * display events return through getLoader(). recordImpression and setRevenue update state kept in
 * the base class: revenue takes the loaded reward's price and goes back to zero once the ad is
 * closed.
 */
package ads4;

import android.app.Activity;
import android.content.Context;

import ads3.RewardedAdAdapter;
import app.ads5.InterstitialAd2;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import strings.StringDecoder;

public class FullscreenAd extends RewardedAdAdapter {
    private final InterstitialAd2 ad;

    /**
     * Unlike InterstitialAd2 and NativeAd in this package, this adapter passes the scene to the
     * base class as well as to the inner ad.
     */
    public FullscreenAd(Context context, String appId, String unitId, String scene) {
        super(context, appId, scene);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        this.ad = new InterstitialAd2(unitId, scene);
        // This call must follow the assignment of this.ad, because setupListener returns early
        // while the field is still null and would leave the inner ad with no callback.
        setupListener();
    }

    private void setupListener() {
        if (this.ad == null) {
            return;
        }
        this.ad.setCallback(new AdEventListener2() {
            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // These defaults apply when the SDK gives no error object, so the listener still
                // hears about the failure; a null error yields onAdError(this, -1, "").
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getCode();
                    msg = error.getMessage();
                }
                if (FullscreenAd.this.getListener6() != null) {
                    FullscreenAd.this.getListener6().onAdError(FullscreenAd.this, code, msg);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (FullscreenAd.this.getLoader() != null) {
                    FullscreenAd.this.getLoader().onFailed(FullscreenAd.this);
                }
            }

            @Override
            public void onAdShown() {
                // The impression is recorded before the loader is notified of the display.
                FullscreenAd.this.recordImpression();
                if (FullscreenAd.this.getLoader() != null) {
                    FullscreenAd.this.getLoader().onLoaded(FullscreenAd.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (FullscreenAd.this.getLoader() != null) {
                    FullscreenAd.this.getLoader().onShown(FullscreenAd.this);
                }
                // Clearing revenue after the close stops later reads from reporting the price of
                // an ad that is gone; the next onAdLoaded with a reward sets it again.
                FullscreenAd.this.setRevenue(0.0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getQuantity();
                    // Revenue is replaced only when a reward arrives, and a null reward leaves the
                    // previous value, which is 0.0 after a close. For a reward priced 1.5, revenue
                    // becomes 1.5 before the listener below runs, so the listener can already read
                    // it.
                    FullscreenAd.this.setRevenue(reward.getPrice());
                }
                if (FullscreenAd.this.getListener6() != null) {
                    FullscreenAd.this.getListener6().onAdLoaded(FullscreenAd.this);
                }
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

    @Override
    public boolean isLoaded() {
        // Returns false instead of throwing when there is no inner ad; otherwise readiness is
        // whatever the inner ad reports.
        return (this.ad != null && this.ad.isReady());
    }

    @Override
    public void show(Activity activity, String xk) {
        if (this.ad != null) {
            this.ad.show(activity);
        }
    }
}
