package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.AppOpenAd;

import app.ads.InterstitialAd2;

import app.ads2.AdController;

import app.callbacks.NativeListener;

/**
 * Adapter wrapping AdController as an app-open ad source.
 */
public class ChainedRewardAdapter extends AppOpenAd {

    public ChainedRewardAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        registerListener();
    }

    @Override
    public boolean show(Activity activity, String placement) {
        setExtra(placement);
        AdController.getInstance().showAdIfReady(activity, placement);
        return true;
    }

    @Override
    public boolean canLoad(String placement) {
        return AdController.getInstance().canShowAd(placement);
    }

    private void registerListener() {
        AdController.getInstance().setNativeListener(new NativeListener() {
            @Override
            public void onAdShown(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdShown(ChainedRewardAdapter.this);
                }
                recordShow();
            }

            @Override
            public void onAdLoaded(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdLoaded(ChainedRewardAdapter.this);
                }
            }

            @Override
            public void onAdClicked(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdClicked(ChainedRewardAdapter.this);
                }
            }

            @Override
            public void onAdClosed(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdClosed(ChainedRewardAdapter.this);
                }
            }
        });
    }

    private void applyResult(InterstitialAd2 ad) {
        setKey(ad.getSourceName());
        setLabel(ad.getBidToken());
        if (getListener() != null) {
            setAd(ad);
        }
    }
}
