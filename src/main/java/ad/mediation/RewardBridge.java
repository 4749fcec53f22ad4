/*
 * Presents the shared AdController's video ads as a PopupAd. One AdLoadListener2 is registered as
 * AdController's open listener. Each load, failure or shown event first copies the ad's source
 * name and bid token into this adapter's key and label, then relays the event with this adapter as
 * the argument. The listener also writes readiness changes into the loaded field.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;

import app.ads.PopupAd;

import app.ads2.AdController;

import app.ads.AdLoadListener2;

/**
 * Bridge adapting AdController to the unified popup ad source interface.
 */
public class RewardBridge extends PopupAd {

    public RewardBridge(Context ctx, String unitId) {
        super(ctx, unitId);
        registerListener();
    }

    @Override
    public boolean tryLoad(String placement) {
        // Load succeeds only if AdController already has an ad cached for that placement; no
        // request is issued.
        return AdController.getInstance().hasCachedAd(placement);
    }

    @Override
    public boolean show(Activity activity, String placement) {
        // The placement is stored as the extra before the display call.
        setExtra(placement);
        AdController.getInstance().showVideoAd(activity, placement);
        // Returns true unconditionally, so the caller cannot tell from it whether a video was
        // shown.
        return true;
    }

    private void registerListener() {
        AdController.getInstance().setOpenListener(new AdLoadListener2() {
            @Override
            public void onLoaded(BannerAd ad) {
                // applyResult runs first so the key and label match this ad before the listener is
                // notified.
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onFailed(RewardBridge.this);
                }
                // recordShow runs after the relay and even when no listener is attached.
                recordShow();
            }

            @Override
            public void onFailed(BannerAd ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onShown(RewardBridge.this);
                }
            }

            @Override
            public void onShown(BannerAd ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onLoaded(RewardBridge.this);
                }
            }

            // Writes readiness straight into the inherited loaded field each time AdController
            // reports a change.
            public void onReadyChanged(boolean ready) {
                loaded = ready;
            }
        });
    }

    private void applyResult(BannerAd ad) {
        // The key gets the ad's source name and the label gets its bid token.
        setKey(ad.getSourceName());
        setLabel(ad.getBidToken());
    }
}
