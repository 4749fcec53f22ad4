/*
 * Presents the shared AdController's native ads as a NativeAd. One OfferwallListener is registered
 * as AdController's interstitial listener. Its four events are relayed to the base listener with
 * this adapter as the argument. In the failure path a show is recorded only while the app is in
 * the background. show and isLoaded defer entirely to AdController.
 */
package ad.mediation;

import android.content.Context;

import app.ads.NativeAd;

import app.ads2.AdController;

import app.sdk.core.AppState;

import app.ads.OfferwallListener;

import app.ads.OfferwallAd;

/**
 * Adapter wrapping AdController as a native ad source.
 */
public class InterstitialMediator extends NativeAd {

    public InterstitialMediator(Context ctx, String unitId) {
        super(ctx, unitId);
        // Registration follows super, so the base listener accessor is ready before AdController
        // can call back.
        registerListener();
    }

    @Override
    public void show() {
        // Display is fully delegated; this adapter does not check isLoaded before calling.
        AdController.getInstance().showNativeAds();
    }

    @Override
    public boolean isLoaded() {
        return AdController.getInstance().isAdAvailable();
    }

    private void registerListener() {
        AdController.getInstance().setInterstitialListener(new OfferwallListener() {
            @Override
            public void onLoaded(OfferwallAd ad) {
                // Each relay checks for a null listener and drops the event if none is attached.
                if (getListener() != null) {
                    getListener().onClosed(InterstitialMediator.this);
                }
            }

            @Override
            public void onFailed(OfferwallAd ad) {
                // recordShow depends on AppState at the moment of the callback: in the background
                // it is recorded, in the foreground it is not. It runs before the listener call
                // and regardless of whether a listener exists.
                if (AppState.isInBackground()) {
                    recordShow();
                }
                if (getListener() != null) {
                    getListener().onFailed(InterstitialMediator.this);
                }
            }

            @Override
            public void onShown(OfferwallAd ad) {
                if (getListener() != null) {
                    getListener().onShown(InterstitialMediator.this);
                }
            }

            @Override
            public void onClosed(OfferwallAd ad) {
                if (getListener() != null) {
                    getListener().onLoaded(InterstitialMediator.this);
                }
            }
        });
    }
}
