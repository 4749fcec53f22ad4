/*
 * Presents the shared RewardedAdManager as an OfferwallAd, adding an explicit load call. The
 * constructor sets a bid token and registers the listener field with the manager. The listener
 * copies each event's bid token onto this adapter and relays the event to the base listener with
 * this adapter as the argument. On failure it records an impression only while the app is in the
 * background. Revenue, readiness and display defer to the manager without extra checks.
 */
package ad.mediation;

import android.content.Context;

import app.ads.OfferwallAd;

import app.ads.OfferwallListener;

import app.sdk.core.AppState;

import ads2.RewardedAdManager;

/**
 * Adapter wrapping RewardedAdManager as an offerwall source.
 */
public class PricedMediator extends OfferwallAd {

    public PricedMediator(Context ctx, String unitId) {
        super(ctx, unitId);
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // The listener field is initialised before the constructor body runs, so it is non-null
        // here.
        RewardedAdManager.getInstance().setListener(listener);
    }

    public void loadAd() {
        // Loading is asynchronous from this adapter's view; the outcome arrives later through
        // onLoaded or onFailed.
        RewardedAdManager.getInstance().loadAd();
    }

    @Override
    public double getRevenue() {
        // Always RewardedManager's best price, even when nothing is ready.
        return RewardedAdManager.getInstance().getBestPrice();
    }

    @Override
    public boolean isLoaded() {
        // The adapter is loaded when the manager reports any ad ready; capping is not consulted.
        return RewardedAdManager.getInstance().isAnyReady();
    }

    @Override
    public void show() {
        RewardedAdManager.getInstance().show();
    }

    private OfferwallListener listener = new OfferwallListener() {
        @Override
        public void onLoaded(OfferwallAd ad) {
            // The source ad's bid token is copied before the relay, so the listener sees this
            // adapter carrying it.
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onLoaded(PricedMediator.this);
            }
        }

        @Override
        public void onFailed(OfferwallAd ad) {
            setBidToken(ad.getBidToken());
            // In the background the impression is recorded before the relay; in the foreground it
            // is skipped.
            if (AppState.isInBackground()) {
                recordImpression();
            }
            // A null listener drops the event after the token copy and impression recording have
            // already happened.
            if (getListener() != null) {
                getListener().onFailed(PricedMediator.this);
            }
        }

        @Override
        public void onShown(OfferwallAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onShown(PricedMediator.this);
            }
        }

        @Override
        public void onClosed(OfferwallAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onClosed(PricedMediator.this);
            }
        }
    };
}
