package ads4;

import android.app.Activity;
import android.content.Context;

import ads3.RewardedAdAdapter;
import listener.AdEventListener2;
import app.model.AdReward;
import app.model.ErrorInfo;
import strings.StringDecoder;

public class InterstitialAd2 extends RewardedAdAdapter {
    private final interstitial.InterstitialAd2 ad;

    public InterstitialAd2(Context context, String appId, String unitId, String scene) {
        super(context, appId, (String) null);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
        this.ad = new interstitial.InterstitialAd2(unitId, scene);
        setupListener();
    }

    private void setupListener() {
        if (this.ad == null) {
            return;
        }
        this.ad.setListener(new AdEventListener2() {
            @Override
            public void onAdShowFailed(ErrorInfo error) {
                int code = -1;
                String msg = "";
                if (error != null) {
                    code = error.getCode();
                    msg = error.getMessage();
                }
                if (InterstitialAd2.this.getListener6() != null) {
                    InterstitialAd2.this.getListener6().onAdShowFailed(InterstitialAd2.this, code, msg);
                }
            }

            @Override
            public void onAdFailedToShow(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onAdClicked(InterstitialAd2.this);
                }
            }

            @Override
            public void onAdImpression() {
                InterstitialAd2.this.recordImpression();
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onAdImpression(InterstitialAd2.this);
                }
            }

            @Override
            public void onAdDismissed() {
                if (InterstitialAd2.this.getLoader() != null) {
                    InterstitialAd2.this.getLoader().onAdDismissed(InterstitialAd2.this);
                }
                InterstitialAd2.this.setRevenue(0.0D);
            }

            @Override
            public void onAdRewarded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getQuantity();
                    InterstitialAd2.this.setRevenue(reward.getPrice());
                }
                if (InterstitialAd2.this.getListener6() != null) {
                    InterstitialAd2.this.getListener6().onAdRewarded(InterstitialAd2.this);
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
        return (this.ad != null && this.ad.isReady());
    }

    @Override
    public void show(Activity activity, String xk) {
        if (this.ad != null) {
            this.ad.show(activity);
        }
    }
}
