/*
 * Serves interstitials from the shared AdCache, with Sdk as the fallback whenever the cache holds
 * no loaded ad. One listener field is registered with both Sdk and AdCache. It copies each event's
 * bid token onto this adapter and then relays the event, with the originating ad, to the base
 * callback. show, getRevenue and isLoaded all branch on the same hasAnyLoadedAd check, so their
 * answers are consistent with one another at a given moment.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAd2;

import app.ads.InterstitialListener;

import api.Sdk;

import ads2.AdCache;

/**
 * Adapter wrapping AdCache, with Sdk as fallback, as an interstitial ad source.
 */
public class BackupBiddingAdapter extends InterstitialAd2 {

    public BackupBiddingAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // The listener field is already non-null here: Java runs field initialisers after super
        // returns and before the rest of the constructor body.
        Sdk.addCallback(listener);
        AdCache.getInstance().setListener(listener);
    }

    @Override
    public void show(Activity activity, String tag) {
        setTag(tag);
        // AdCache has priority; Sdk is used only when the cache reports no loaded ad.
        if (AdCache.getInstance().hasAnyLoadedAd()) {
            AdCache.getInstance().showNext(activity, tag);
        } else {
            Sdk.trackScreen(activity, tag);
        }
    }

    @Override
    public double getRevenue() {
        // With an empty cache the revenue is 0.0, whatever the Sdk fallback could serve.
        if (AdCache.getInstance().hasAnyLoadedAd()) {
            return AdCache.getInstance().getTopPrice();
        }
        return 0;
    }

    @Override
    public boolean isLoaded() {
        // When the cache has an ad, hasLoadedAds decides the result; only with an empty cache does
        // the Sdk switch decide it.
        if (AdCache.getInstance().hasAnyLoadedAd()) {
            return AdCache.getInstance().hasLoadedAds();
        }
        return Sdk.isSwitchOn("");
    }

    InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onLoaded(InterstitialAd2 ad) {
            // The source ad's bid token is copied onto this adapter before the relay, so this
            // adapter carries the same token when the callback runs.
            setBidToken(ad.getBidToken());
            recordImpression();
            if (getCallback() != null) {
                // The originating ad is passed on, not this adapter.
                getCallback().onLoaded(ad);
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
            setBidToken(ad.getBidToken());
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
