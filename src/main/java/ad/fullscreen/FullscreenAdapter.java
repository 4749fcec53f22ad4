/*
 * Exposes the shared AdManager singleton's rewarded ad through the BannerAd interface. The
 * constructor registers a single AdListener on AdManager, and that listener relays selected
 * AdManager events to whatever listener the BannerAd base holds when each event fires. Readiness
 * needs both the base capping check and AdManager's rewarded readiness. show hands off to
 * AdManager and does not use the placement id.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;

import app.model.AdReward;

import app.model.ErrorInfo;

import app.ads8.AdListener;

import app.ads8.AdManager;

/**
 * Adapter wrapping AdManager as a rewarded ad source.
 */
public class FullscreenAdapter extends BannerAd {

    public FullscreenAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // This runs after super returns, so getListener and the other base members the callbacks
        // use are set up before AdManager can deliver an event.
        registerCallbacks();
    }

    @Override
    public boolean isLoaded() {
        // Capping is checked first, so a capped adapter reports false without querying AdManager.
        return !isCapped()
                && AdManager.getInstance().isRewardedReady();
    }

    @Override
    public void show(Activity activity, String placementId) {
        AdManager.getInstance().showRewarded(activity);
    }

    private void registerCallbacks() {
        AdManager.getInstance().setListener(new AdListener() {
            @Override
            public void onAdImpression() {
                // No listener may be attached yet; each forwarding callback checks for null and
                // otherwise drops the event silently.
                if (getListener() != null) {
                    getListener().onLoaded(FullscreenAdapter.this);
                }
            }

            // Callbacks with empty bodies consume the event and notify no one.
            @Override
            public void onAdRewarded() {
            }

            @Override
            public void onAdDismissed() {
                if (getListener() != null) {
                    getListener().onShown(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (getListener() != null) {
                    getListener().onFailed(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(AdReward reward) {
            }

            @Override
            public void onAdFailedToShow(ErrorInfo error) {
            }
        });
    }
}
