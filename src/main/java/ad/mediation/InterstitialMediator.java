package ad.mediation;

import android.content.Context;

import app.ads.NativeAd;

import app.ads2.AdController;

import app.sdk.core.AppState;

import app.callbacks.InterstitialCallback;

import app.ads.OfferwallAd;

/**
 * Adapter wrapping AdController as a native ad source.
 */
public class InterstitialMediator extends NativeAd {

    public InterstitialMediator(Context ctx, String unitId) {
        super(ctx, unitId);
        registerListener();
    }

    @Override
    public void show() {
        AdController.getInstance().refreshAds();
    }

    @Override
    public boolean isLoaded() {
        return AdController.getInstance().isAdAvailable();
    }

    private void registerListener() {
        AdController.getInstance().setInterstitialListener(new InterstitialCallback() {
            @Override
            public void onAdLoaded(OfferwallAd ad) {
                if (getListener() != null) {
                    getListener().onAdLoaded(InterstitialMediator.this);
                }
            }

            @Override
            public void onAdShown(OfferwallAd ad) {
                if (AppState.isInBackground()) {
                    recordShow();
                }
                if (getListener() != null) {
                    getListener().onAdShown(InterstitialMediator.this);
                }
            }

            @Override
            public void onAdClicked(OfferwallAd ad) {
                if (getListener() != null) {
                    getListener().onAdClicked(InterstitialMediator.this);
                }
            }

            @Override
            public void onAdClosed(OfferwallAd ad) {
                if (getListener() != null) {
                    getListener().onAdClosed(InterstitialMediator.this);
                }
            }
        });
    }
}
