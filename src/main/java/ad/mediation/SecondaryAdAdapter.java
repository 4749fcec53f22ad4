/*
 * Wraps InterstitialAdManager as a BannerAd. The constructor installs a listener that records an
 * impression on each display and relays display, hide and click events to this adapter's own
 * listener. isLoaded combines the base class's cap check with the manager's readiness. show,
 * getRevenue and getCreativeId read or call the manager directly.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;
import app.ads7.AdEventListener;
import app.ads7.InterstitialAdManager;
import strings.StringDecoder;

public class SecondaryAdAdapter extends BannerAd {

    public SecondaryAdAdapter(Context context, String placement) {
        super(context, placement);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));

        InterstitialAdManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String placement) {
            }

            @Override
            public void onAdDisplayed(String placement) {
                // The impression is recorded before the listener check, so counting does not
                // depend on a listener being attached.
                recordImpression();
                if (getListener() != null) {
                    getListener().onLoaded(SecondaryAdAdapter.this);
                }
            }

            @Override
            public void onAdHidden(String placement) {
                if (getListener() != null) {
                    getListener().onShown(SecondaryAdAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                if (getListener() != null) {
                    getListener().onFailed(SecondaryAdAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String placement) {
            }

            @Override
            public void onUserRewarded(String placement) {
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // When capped, the manager is never queried. Readiness is asked with an empty placement
        // rather than one tied to a particular show call.
        return !isCapped() && InterstitialAdManager.getInstance().isReady("");
    }

    @Override
    public void show(Activity activity, String placement) {
        setTag(placement);
        // The placement is stored with setTag before display, mirroring PrimaryAdAdapter.show.
        InterstitialAdManager.getInstance().showAd(activity, placement);
    }

    @Override
    public double getRevenue() {
        // The manager's micros figure is returned as is, with no unit conversion here.
        return InterstitialAdManager.getInstance().getRevenueMicros();
    }

    public String getCreativeId() {
        return InterstitialAdManager.getInstance().getNetworkName();
    }
}
