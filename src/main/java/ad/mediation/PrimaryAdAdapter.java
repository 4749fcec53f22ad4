/*
 * Wraps the AdManager2 singleton as a BannerAd, so loading, readiness, display and revenue all
 * delegate to it. A listener object, installed in the constructor, copies each result's bid token
 * into this adapter before forwarding the event. A successful load also records an impression and
 * sends a tracking event through AdjustTracker. Call loadAd to start loading; isLoaded then
 * reports whether the manager has any ad ready.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.AdLoadListener2;
import app.ads.BannerAd;
import app.tracking.AdjustTracker;
import ads2.AdManager2;
import strings.StringDecoder;

public class PrimaryAdAdapter extends BannerAd {

    /**
     * This field is initialised before the constructor body runs, so it already exists when the
     * constructor hands it to the manager.
     */
    AdLoadListener2 adListener = new AdLoadListener2() {
        @Override
        public void onLoaded(BannerAd ad) {
            // Each outcome copies the bid token from the reported ad, so this adapter carries the
            // token of the most recent result.
            setBidToken(ad.getBidToken());
            recordImpression();
            if (getListener() != null) {
                getListener().onLoaded(PrimaryAdAdapter.this);
            }
            String eventName = StringDecoder.decode(new byte[]{}, "");
            // Tracking failures are caught and printed, so the load callback finishes normally
            // after the listener has already been told.
            try {
                AdjustTracker.trackEvent(eventName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(BannerAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onFailed(PrimaryAdAdapter.this);
            }
        }

        @Override
        public void onShown(BannerAd ad) {
            setBidToken(ad.getBidToken());
            if (getListener() != null) {
                getListener().onShown(PrimaryAdAdapter.this);
            }
        }
    };


    public PrimaryAdAdapter(Context context, String placement) {
        super(context, placement);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        AdManager2.getInstance().setListener(adListener);
    }

    public void setPrice(double price, String placement) {
        // The price is only forwarded to the manager; this adapter keeps no copy of it.
        AdManager2.getInstance().logEvent(price, placement);
    }

    public void setPriceWithLevel(double price, String placement, int level) {
        AdManager2.getInstance().logEventWithFormat(price, placement, level);
    }

    @Override
    public boolean isLoaded() {
        // isAnyReady takes no placement, so this reports readiness across everything the manager
        // holds.
        return AdManager2.getInstance().isAnyReady();
    }

    @Override
    public void show(Activity activity, String placement) {
        setTag(placement);
        AdManager2.getInstance().show(activity, placement);
    }

    @Override
    public double getRevenue() {
        // The revenue comes live from the manager's best price and is not stored on this adapter.
        return AdManager2.getInstance().getBestPrice();
    }

    public void loadAd() {
        AdManager2.getInstance().loadAd();
    }
}
