/*
 * Presents the shared AppOpenAdManager as an OfferwallAd. The constructor sets a bid token and
 * registers an AdEventListener on the manager. That listener relays selected events to the base
 * listener with this adapter as the argument, recording an impression on display. setPriority
 * pushes its value into both AppOpenAdManager and AppOpenAdController, so changing priority here
 * also affects the controller that other adapters may use. Display, readiness, revenue and network
 * name come straight from the manager.
 */
package ad.mediation;

import android.content.Context;

import app.ads.OfferwallAd;

import app.ads7.AdEventListener;

import app.ads7.AppOpenAdController;

import app.ads7.AppOpenAdManager;

/**
 * Adapter wrapping AppOpenAdManager as an offerwall source.
 */
public class SponsoredAdapter extends OfferwallAd {

    public SponsoredAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // The bid token is set before the listener is registered, so it is in place before any
        // callback can fire.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        AppOpenAdManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdClicked(String unitId) {
                // Each relay checks for a null listener and drops the event if none is set.
                if (getListener() != null) {
                    getListener().onShown(SponsoredAdapter.this);
                }
            }

            @Override
            public void onAdDisplayed(String unitId) {
                // The impression is recorded before the listener call and even when no listener is
                // attached.
                recordImpression();
                if (getListener() != null) {
                    getListener().onFailed(SponsoredAdapter.this);
                }
            }

            @Override
            public void onUserRewarded(String unitId) {
            }

            @Override
            public void onAdHidden(String unitId) {
                if (getListener() != null) {
                    getListener().onClosed(SponsoredAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }
        });
    }

    @Override
    public void setPriority(int priority) {
        // The same priority value is passed to both singletons in sequence, so they end up with
        // identical auto-show settings.
        AppOpenAdManager.getInstance().setAutoShow(priority);
        AppOpenAdController.getInstance().setAutoShow(priority);
    }

    @Override
    public void show() {
        AppOpenAdManager.getInstance().showAd();
    }

    public String getAdUnitId() {
        // Despite the method name, the value returned is the manager's network name.
        return AppOpenAdManager.getInstance().getNetworkName();
    }

    @Override
    public double getRevenue() {
        // Returns the manager's micro-unit revenue unchanged.
        return AppOpenAdManager.getInstance().getRevenueMicros();
    }

    @Override
    public boolean isLoaded() {
        return AppOpenAdManager.getInstance().isReady();
    }
}
