/*
 * Presents the shared AdController's interstitial as an AppOpenAd. One InterstitialListener is
 * registered as AdController's native listener. Each event first runs applyResult, which copies
 * the source ad's name and bid token into this adapter's key and label and attaches the ad. The
 * event is then relayed to the base listener with this adapter as the argument. Load readiness is
 * answered per placement by AdController.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.AppOpenAd;

import app.ads.InterstitialAd2;

import app.ads2.AdController;

import app.ads.InterstitialListener;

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
        // The placement is stored as the extra before the display call, so it is in place when
        // events come back.
        setExtra(placement);
        AdController.getInstance().showInterstitialAd(activity, placement);
        // Returns true without waiting for AdController, so the return value does not show whether
        // anything was displayed.
        return true;
    }

    @Override
    public boolean canLoad(String placement) {
        // Readiness is decided per placement by AdController; this adapter adds no checks of its
        // own.
        return AdController.getInstance().canShowAd(placement);
    }

    private void registerListener() {
        AdController.getInstance().setNativeListener(new InterstitialListener() {
            @Override
            public void onLoaded(InterstitialAd2 ad) {
                // applyResult runs before the relay, so the key and label already reflect this ad
                // when the listener is called.
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onFailed(ChainedRewardAdapter.this);
                }
                // recordShow runs after the relay and whether or not a listener is attached.
                recordShow();
            }

            @Override
            public void onFailed(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onClosed(ChainedRewardAdapter.this);
                }
            }

            @Override
            public void onClosed(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onLoaded(ChainedRewardAdapter.this);
                }
            }

            @Override
            public void onShown(InterstitialAd2 ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onShown(ChainedRewardAdapter.this);
                }
            }
        });
    }

    private void applyResult(InterstitialAd2 ad) {
        // The key gets the ad's source name and the label gets its bid token.
        setKey(ad.getSourceName());
        setLabel(ad.getBidToken());
        // The ad is attached only while a listener exists; with no listener, only the key and
        // label change.
        if (getListener() != null) {
            setAd(ad);
        }
    }
}
