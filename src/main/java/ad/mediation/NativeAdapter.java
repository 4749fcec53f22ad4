/*
 * Presents the shared RewardedManager as an InterstitialAd2. The constructor sets a bid token and
 * registers an AdEventListener on RewardedManager. That listener relays selected events to the
 * base callback with this adapter as the argument and records an impression on display. Readiness,
 * display, revenue and the network name come straight from RewardedManager, so this adapter keeps
 * no state beyond its tag and bid token.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAd2;

import app.ads7.AdEventListener;

import app.ads7.RewardedManager;

/**
 * Adapter wrapping RewardedManager as an interstitial ad source.
 */
public class NativeAdapter extends InterstitialAd2 {

    public NativeAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // The bid token is assigned before the listener is registered, so it is set before any
        // callback fires.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        RewardedManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdClicked(String unitId) {
                // Each relay checks for a null callback and drops the event if none is set.
                if (getCallback() != null) {
                    getCallback().onClosed(NativeAdapter.this);
                }
            }

            @Override
            public void onAdDisplayed(String unitId) {
                // The impression is counted before the callback is checked, so it is recorded even
                // when no callback is set.
                recordImpression();
                if (getCallback() != null) {
                    getCallback().onLoaded(NativeAdapter.this);
                }
            }

            @Override
            public void onUserRewarded(String unitId) {
                if (getCallback() != null) {
                    getCallback().onFailed(NativeAdapter.this);
                }
            }

            @Override
            public void onAdHidden(String unitId) {
                if (getCallback() != null) {
                    getCallback().onShown(NativeAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }
        });
    }

    public String getAdInfo() {
        // Returns RewardedManager's network name, not this adapter's unit id.
        return RewardedManager.getInstance().getNetworkName();
    }

    @Override
    public boolean isLoaded() {
        // Readiness is RewardedManager's isReady for the argument given here, not for this
        // adapter's unit id.
        return RewardedManager.getInstance().isReady("");
    }

    @Override
    public void show(Activity activity, String placement) {
        // The placement is stored as the tag before RewardedManager shows the ad.
        setTag(placement);
        RewardedManager.getInstance().show(activity, placement);
    }

    @Override
    public double getRevenue() {
        // Returns the manager's milli-unit revenue unchanged.
        return RewardedManager.getInstance().getRevenueMilli();
    }
}
