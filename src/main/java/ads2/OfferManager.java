package ads2;

import android.app.Activity;

import ads3.FullscreenAdAdapter;
import app.ads.AdLoadListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner tier's batch cache, as AdCache is the interstitial tier's: its loaded offers, best price
 * first, shown one at a time. No cached offer of this tier (an ads3.FullscreenAdAdapter) is made in
 * the app, so it stays empty and its adapter (ad.mediation.BannerAdapter) falls back on api.Sdk.
 */
public class OfferManager {
    private static OfferManager instance = null;
    private final List<FullscreenAdAdapter> loadedOffers = new ArrayList<>();
    private AdLoadListener2 listener;

    public static OfferManager getInstance() {
        if (instance == null)
            instance = new OfferManager();
        return instance;
    }

    public void setListener(AdLoadListener2 l) {
        listener = l;
        for (FullscreenAdAdapter offer : loadedOffers)
            offer.setListener(listener);
    }

    public boolean hasOffers() {
        return loadedOffers.size() > 0;
    }

    public boolean hasReadyOffer() {
        return loadedOffers.size() > 0 && loadedOffers.get(0).isLoaded();
    }

    public double getBestValue() {
        return loadedOffers.size() > 0 ? loadedOffers.get(0).getRevenue() : 0.0;
    }

    public void showReadyOffer(Activity activity, String placement) {
        if (loadedOffers.size() > 0) {
            FullscreenAdAdapter offer = loadedOffers.remove(0);
            offer.setTag(placement);
            offer.show();
        }
    }
}
