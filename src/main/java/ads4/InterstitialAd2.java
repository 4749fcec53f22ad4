/*
 * Wraps the SDK interstitial app.ads5.InterstitialAd2 in a RewardedAdAdapter under the same simple
 * name. The constructor creates the inner ad and registers a callback, after which load, isLoaded
 * and show go straight to it. The callback routes load outcomes to getListener6() and display
 * events to getLoader(). Along the way it records impressions and keeps the base class's revenue
 * equal to the last loaded reward price, then clears it on close.
 */
package ads4;

import android.app.Activity;
import android.content.Context;

import ads3.RewardedAdAdapter;
import listeners.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import strings.StringDecoder;

public class InterstitialAd2 extends RewardedAdAdapter {
    /**
     * The type is fully qualified because this class shares its simple name with the SDK type, and
     * importing both would clash.
     */
    private final app.ads5.InterstitialAd2 ad;

    public InterstitialAd2(Context context, String appId, String unitId, String scene) {
        // The base class gets a null scene; the scene only reaches the inner ad.
        super(context, appId, (String) null);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        this.ad = new app.ads5.InterstitialAd2(unitId, scene);
        // This must come after this.ad is set, since setupListener does nothing while the field is
        // null.
        setupListener();
    }

    private void setupListener() {
        if (this.ad == null) {
            return;
        }
        this.ad.setCallback(new AdEventListener2() {
            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // Fallbacks for a null error object, so the listener is still called; a null error
                // gives code -1 and an empty message.
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getCode();
                    msg = error.getMessage();
                }
                if (InterstitialAd2.this.getListener6() != null) {
                    InterstitialAd2.this.getListener6().onAdError(InterstitialAd2.this, code, msg);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onFailed(InterstitialAd2.this);
                }
            }

            @Override
            public void onAdShown() {
                InterstitialAd2.this.recordImpression();
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onLoaded(InterstitialAd2.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onShown(InterstitialAd2.this);
                }
                // Revenue is zeroed once the ad closes and is set again only by a later load that
                // carries a reward.
                InterstitialAd2.this.setRevenue(0.0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getQuantity();
                    // A reward priced 2.0 sets revenue to 2.0 before the listener is told about
                    // the load. With a null reward the earlier revenue is kept.
                    InterstitialAd2.this.setRevenue(reward.getPrice());
                }
                if (InterstitialAd2.this.getListener6() != null) {
                    InterstitialAd2.this.getListener6().onAdLoaded(InterstitialAd2.this);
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
        // Returns false when no inner ad exists; otherwise the inner ad's readiness decides.
        return (this.ad != null && this.ad.isReady());
    }

    @Override
    public void show(Activity activity, String xk) {
        if (this.ad != null) {
            this.ad.show(activity);
        }
    }
}
