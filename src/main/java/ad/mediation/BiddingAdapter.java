/*
 * Serves interstitials from the shared ads2 AdManager and adds price reporting and explicit
 * loading on top of the InterstitialAd2 interface. The constructor sets a bid token and registers
 * the listener field with AdManager. The listener relays events with the originating ad to the
 * base callback. On load it also records an impression and sends a tracking event. Loading,
 * display, readiness, revenue and price reports all go to the same singleton, so they act on
 * AdManager's shared state.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAd2;

import app.ads.InterstitialListener;

import ads2.AdManager;

import app.tracking.AdjustTracker;

/**
 * Adapter wrapping AdManager as an interstitial ad source.
 */
public class BiddingAdapter extends InterstitialAd2 {

    public BiddingAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // The bid token is assigned before AdManager can deliver events through the listener.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // The listener field is already initialised here, since field initialisers run before the
        // constructor body that follows super.
        AdManager.getInstance().setListener(listener);
    }

    @Override
    public void show(Activity activity, String tag) {
        setTag(tag);
        // The tag is stored on the adapter before AdManager shows the ad.
        AdManager.getInstance().showAd(activity, tag);
    }

    @Override
    public double getRevenue() {
        // The revenue is AdManager's best value, with no loaded check first.
        return AdManager.getInstance().getBestValue();
    }

    public void reportPrice(double price, String tag) {
        AdManager.getInstance().reportPrice(price, tag);
    }

    public void reportPriceWithPrecision(double price, String tag, int precision) {
        // Like reportPrice, but passes an explicit precision through to AdManager's reportPriceAt.
        AdManager.getInstance().reportPriceAt(price, tag, precision);
    }

    @Override
    public boolean isLoaded() {
        return AdManager.getInstance().hasAvailableAd();
    }

    public void loadAd() {
        // The load request goes to AdManager; its result arrives later through the listener's
        // onLoaded or onFailed.
        AdManager.getInstance().requestAd();
    }

    InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onLoaded(InterstitialAd2 ad) {
            setBidToken(ad.getBidToken());
            // The impression is recorded before the callback runs and whether or not a callback is
            // set.
            recordImpression();
            if (getCallback() != null) {
                getCallback().onLoaded(ad);
            }
            String eventToken = strings.StringDecoder.decode(new byte[]{}, "");
            // Any exception from tracking is caught and printed, so it cannot propagate out of
            // onLoaded after the callback has already run.
            try {
                AdjustTracker.trackEvent(eventToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(InterstitialAd2 ad) {
            setBidToken(ad.getBidToken());
            if (getCallback() != null) {
                getCallback().onFailed(ad);
            }
        }

        @Override
        public void onShown(InterstitialAd2 ad) {
            // In onShown the bid token is set from a decoded value; the other three callbacks copy
            // the source ad's token instead.
            setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
            if (getCallback() != null) {
                getCallback().onShown(ad);
            }
        }

        @Override
        public void onClosed(InterstitialAd2 ad) {
            setBidToken(ad.getBidToken());
            if (getCallback() != null) {
                getCallback().onClosed(ad);
            }
        }
    };
}
