/*
 * Adapts the shared InterstitialManager singleton to the PopupAd base class. The constructor
 * installs a listener on that manager, and the listener relays display, hide and click events to
 * this adapter's own listener. Both show and tryLoad decide by asking the manager whether an ad is
 * ready for the given placement. The show count is restored from storage when the adapter is built
 * and grows by one on each display.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.PopupAd;
import app.ads7.AdEventListener;
import app.ads7.InterstitialManager;
import app.device.AppHelper;
import strings.StringDecoder;

public class ExtendedAdAdapter extends PopupAd {

    public ExtendedAdAdapter(Context context, String placement) {
        super(context, placement);

        setLabel(StringDecoder.decode(new byte[]{}, ""));
        setKey(StringDecoder.decode(new byte[]{}, ""));

        // The listener callbacks never look at their placement argument, so every event from the
        // singleton manager is relayed by this adapter.
        registerListener();
        // The stored count defaults to 0, so the first run starts from zero; getCacheKey supplies
        // the storage key.
        setShowCount(AppHelper.getInt2(context, getCacheKey(), 0));
    }

    private void registerListener() {
        InterstitialManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String placement) {

            }

            @Override
            public void onAdDisplayed(String placement) {
                // Each relay checks first for a listener, because none may be attached yet.
                if (getListener() != null) {
                    getListener().onFailed(ExtendedAdAdapter.this);
                }
                // The display is counted even when no listener is attached.
                recordShow();
            }

            @Override
            public void onAdHidden(String placement) {
                if (getListener() != null) {
                    getListener().onLoaded(ExtendedAdAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                if (getListener() != null) {
                    getListener().onShown(ExtendedAdAdapter.this);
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
    public boolean show(Activity activity, String placement) {
        setExtra(placement);
        boolean show = false;

        // This flag is cleared before the readiness check, so even a show that displays nothing
        // leaves the adapter marked not loaded.
        loaded = false;

        // When nothing is ready for this placement, show returns false and displays nothing.
        if (InterstitialManager.getInstance().isReady(placement)) {
            InterstitialManager.getInstance().show(activity, placement);
            show = true;
        }
        return show;
    }

    @Override
    public boolean tryLoad(String placement) {
        // tryLoad starts no load; it only reports whether the manager already holds an ad for the
        // placement.
        return InterstitialManager.getInstance().isReady(placement);
    }
}
