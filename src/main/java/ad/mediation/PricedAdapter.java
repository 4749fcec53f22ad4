/*
 * Presents the shared AdPreloader as an OfferwallAd. The constructor sets a bid token and
 * registers the listener field as AdPreloader's callback. The listener relays all four events to
 * the base listener with this adapter as the argument, and records an impression on failure.
 * hasPending gates revenue, readiness and show, so when nothing is pending the adapter falls back
 * to the base revenue, reports not loaded and does nothing on show.
 */
package ad.mediation;

import android.content.Context;

import app.ads.OfferwallAd;

import app.ads.OfferwallListener;

import ads2.AdPreloader;

/**
 * Adapter wrapping AdPreloader as an offerwall source.
 */
public class PricedAdapter extends OfferwallAd {

    public PricedAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // The listener field is already initialised here, because field initialisers run right
        // after super returns.
        AdPreloader.getInstance().setCallback(listener);
    }

    @Override
    public double getRevenue() {
        // While anything is pending the top price wins; otherwise the base class's revenue is
        // used.
        if (AdPreloader.getInstance().hasPending()) {
            return AdPreloader.getInstance().getTopPrice();
        }
        return super.getRevenue();
    }

    @Override
    public boolean isLoaded() {
        // All three must hold; the order means capping is consulted only after AdPreloader reports
        // both pending and ready items.
        return AdPreloader.getInstance().hasPending()
                && AdPreloader.getInstance().hasReady()
                && !isCapped();
    }

    @Override
    public void show() {
        if (AdPreloader.getInstance().hasPending()) {
            // show consumes a ready item only when something is pending; with nothing pending the
            // call is a no-op.
            AdPreloader.getInstance().consumeReady();
        }
    }

    private OfferwallListener listener = new OfferwallListener() {
        @Override
        public void onLoaded(OfferwallAd ad) {
            // Each relay checks for a null listener and drops the event if none is set.
            if (getListener() != null) {
                getListener().onLoaded(PricedAdapter.this);
            }
        }

        @Override
        public void onFailed(OfferwallAd ad) {
            // The impression is recorded before the listener call and even when no listener is
            // attached.
            recordImpression();
            if (getListener() != null) {
                getListener().onFailed(PricedAdapter.this);
            }
        }

        @Override
        public void onShown(OfferwallAd ad) {
            if (getListener() != null) {
                getListener().onShown(PricedAdapter.this);
            }
        }

        @Override
        public void onClosed(OfferwallAd ad) {
            if (getListener() != null) {
                getListener().onClosed(PricedAdapter.this);
            }
        }
    };
}
