/*
 * Serves banners from the shared OfferManager, with Sdk as the fallback when no offers exist. The
 * constructor sets a bid token and registers one listener field with both Sdk and OfferManager.
 * That listener copies the source ad's bid token onto this adapter and relays the event to the
 * base listener with this adapter as the argument. Successful loads also record an impression and
 * send a tracking event. show, getRevenue and isLoaded all branch on the same hasOffers check.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;

import app.ads.AdLoadListener2;

import app.tracking.AdjustTracker;

import api.Sdk;

import ads2.OfferManager;

/**
 * Adapter wrapping OfferManager, with Sdk as fallback, as a banner ad source.
 */
public class BannerAdapter extends BannerAd {

    public BannerAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // The listener field is initialised before this line runs, because field initialisers
        // execute right after super returns.
        Sdk.addListener(listener);
        OfferManager.getInstance().setListener(listener);
    }

    @Override
    public void show(Activity activity, String tag) {
        setTag(tag);
        // Offers take priority; Sdk.endScreen is reached only when OfferManager has none.
        if (OfferManager.getInstance().hasOffers()) {
            OfferManager.getInstance().showReadyOffer(activity, tag);
        } else {
            Sdk.endScreen(activity, tag);
        }
    }

    @Override
    public double getRevenue() {
        if (OfferManager.getInstance().hasOffers()) {
            // Returns OfferManager's best value while offers exist; with no offers the revenue is
            // 0.0.
            return OfferManager.getInstance().getBestValue();
        }
        return 0;
    }

    @Override
    public boolean isLoaded() {
        if (OfferManager.getInstance().hasOffers()) {
            return OfferManager.getInstance().hasReadyOffer();
        }
        // The fallback applies only with no offers, and then needs both an uncapped adapter and
        // Sdk.hasKey.
        return !isCapped() && Sdk.hasKey("");
    }

    AdLoadListener2 listener = new AdLoadListener2() {
        @Override
        public void onLoaded(BannerAd ad) {
            setBidToken(ad.getBidToken());
            recordImpression();
            if (getListener() != null) {
                // The relay passes this adapter, not the source ad, so listeners see a single
                // stable object.
                getListener().onLoaded(BannerAdapter.this);
            }
            String eventToken = strings.StringDecoder.decode(new byte[]{}, "");
            // Tracking runs after the listener is notified, and any exception is caught and
            // printed, so a tracking failure cannot escape the load callback or undo the
            // notification.
            try {
                AdjustTracker.trackEvent(eventToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(BannerAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onFailed(BannerAdapter.this);
            }
        }

        @Override
        public void onShown(BannerAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onShown(BannerAdapter.this);
            }
        }
    };
}
