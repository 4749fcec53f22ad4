/*
 * Presents the shared AdProviderManager as a BannerAd, with no listener registered. Display and
 * readiness both require registered providers first. Revenue is the manager's max price, read
 * without that check.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;

import ads2.AdProviderManager;

/**
 * Adapter wrapping AdProviderManager as a banner ad source.
 */
public class RewardedPriceAdapter extends BannerAd {

    public RewardedPriceAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void show(Activity activity, String tag) {
        setTag(tag);
        // The tag is stored even when there are no providers and nothing is shown.
        if (AdProviderManager.getInstance().hasProviders()) {
            AdProviderManager.getInstance().showNext(activity, tag);
        }
    }

    @Override
    public double getRevenue() {
        return AdProviderManager.getInstance().getMaxPrice();
    }

    @Override
    public boolean isLoaded() {
        // With no providers the result is false; otherwise any ready provider makes the adapter
        // loaded.
        if (AdProviderManager.getInstance().hasProviders()) {
            return AdProviderManager.getInstance().anyProviderReady();
        }
        return false;
    }
}
