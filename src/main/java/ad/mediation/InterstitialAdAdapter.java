/*
 * Adapts RewardedAdManager to the AppOpenAd base class, with InterstitialManager as a fallback.
 * show tries a rewarded ad first. When none is ready for the placement, it notifies the listener
 * through onRewarded and then tries an interstitial. canLoad reports ready when either manager has
 * an ad. Only the rewarded manager gets an event listener here, so this adapter relays no events
 * from the fallback interstitial. The show count is restored at construction and incremented on
 * each rewarded display.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.AppOpenAd;
import app.ads7.AdEventListener;
import app.ads7.InterstitialManager;
import app.ads7.RewardedAdManager;
import app.device.AppHelper;
import strings.StringDecoder;

public class InterstitialAdAdapter extends AppOpenAd {

    public InterstitialAdAdapter(Context context, String placement) {
        super(context, placement);

        setLabel(StringDecoder.decode(new byte[]{}, ""));
        setKey(StringDecoder.decode(new byte[]{}, ""));

        registerListener();
        // The stored count defaults to 0 when nothing has been saved under getCacheKey.
        setShowCount(AppHelper.getInt2(context, getCacheKey(), 0));
    }

    private void registerListener() {
        // The callbacks ignore their placement argument, so every event from the singleton
        // rewarded manager is relayed here.
        RewardedAdManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String placement) {

            }

            @Override
            public void onAdDisplayed(String placement) {
                if (getListener() != null) {
                    getListener().onFailed(InterstitialAdAdapter.this);
                }
                // The show is recorded whether or not a listener is attached.
                recordShow();
            }

            @Override
            public void onAdHidden(String placement) {
                if (getListener() != null) {
                    getListener().onShown(InterstitialAdAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                if (getListener() != null) {
                    getListener().onLoaded(InterstitialAdAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String placement) {
            }

            @Override
            public void onUserRewarded(String placement) {
                // Beyond this relay, nothing else happens on a reward event.
                if (getListener() != null) {
                    getListener().onClosed(InterstitialAdAdapter.this);
                }
            }
        });
    }

    @Override
    public boolean show(Activity activity, String placement) {
        // The placement is recorded before any branch, so it is set even when nothing ends up
        // shown.
        setExtra(placement);
        boolean show = false;

        if (RewardedAdManager.getInstance().isReady(placement)) {
            show = true;
            RewardedAdManager.getInstance().showAd(activity, placement);
        } else {
            if (getListener() != null) {
                getListener().onRewarded(this, true);
            }

            // No rewarded ad ready: fall back to the interstitial
            if (InterstitialManager.getInstance().isReady(placement)) {
                show = true;
                InterstitialManager.getInstance().show(activity, placement);
            }
        }

        return show;
    }

    @Override
    public boolean canLoad(String placement) {
        // Mirrors the two paths in show: this is true whenever either of them could display
        // something.
        return RewardedAdManager.getInstance().isReady(placement) || InterstitialManager.getInstance().isReady(placement);
    }
}
