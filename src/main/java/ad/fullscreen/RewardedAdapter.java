/*
 * Exposes the shared AdManager singleton's interstitial through the InterstitialAd2 interface. The
 * constructor first sets a bid token and then registers one AdListener on AdManager, which relays
 * selected events to the base listener. The impression callback also records an impression on the
 * base class. Readiness needs both an uncapped adapter and AdManager's interstitial readiness.
 * show passes the activity straight to AdManager and ignores the placement id.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAd2;

import app.model.AdReward;

import app.model.ErrorInfo;

import app.ads8.AdListener;

import app.ads8.AdManager;

/**
 * Adapter wrapping AdManager as an interstitial ad source.
 */
public class RewardedAdapter extends InterstitialAd2 {

    public RewardedAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // The bid token is set before callbacks are registered, so it already holds this value if
        // an event arrives during registration.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        registerCallbacks();
    }

    @Override
    public boolean isLoaded() {
        // Short-circuits on capping, so AdManager is only asked when the adapter is not capped.
        return !isCapped()
                && AdManager.getInstance().isInterstitialReady();
    }

    @Override
    public void show(Activity activity, String placementId) {
        AdManager.getInstance().showInterstitial(activity);
    }

    private void registerCallbacks() {
        AdManager.getInstance().setListener(new AdListener() {
            @Override
            public void onAdImpression() {
                // The impression is counted before the listener check, so counting does not depend
                // on a listener being attached.
                recordImpression();
                // Each relay checks for a null listener and drops the event if none is set.
                if (getListener() != null) {
                    getListener().onLoaded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getListener() != null) {
                    getListener().onFailed(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdDismissed() {
                if (getListener() != null) {
                    getListener().onShown(RewardedAdapter.this);
                }
            }

            // The empty overrides swallow show and load failures without telling the listener.
            @Override
            public void onAdShowFailed(ErrorInfo error) {
            }

            @Override
            public void onAdClicked() {
                if (getListener() != null) {
                    getListener().onClosed(RewardedAdapter.this);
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
