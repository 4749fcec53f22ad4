/*
 * Presents the shared BannerPopupManager as a VideoAd. One AdEventListener is registered on the
 * manager, and each of its six events is passed unchanged, with the same unit id, to the matching
 * method of the object returned by getConfig. A displayed event also records a show. show forwards
 * the activity and index to the manager, and hide destroys the manager's ad.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.VideoAd;

import app.ads7.AdEventListener;

import app.ads7.BannerPopupManager;

/**
 * Bridge adapting BannerPopupManager to the unified video ad source interface.
 */
public class InterstitialBridge extends VideoAd {

    public InterstitialBridge(Context ctx, String unitId) {
        super(ctx, unitId);
        // Registration happens after super returns, so getConfig is usable before any event can
        // arrive.
        registerListener();
    }

    @Override
    public void show(Activity activity, int index) {
        // The index goes to BannerPopupManager unchanged; this adapter does no range checking.
        BannerPopupManager.getInstance().show(activity, index);
    }

    @Override
    public void hide() {
        // Hiding destroys the manager's ad rather than only hiding it, so a later show depends on
        // whatever the manager needs to rebuild.
        BannerPopupManager.getInstance().destroy();
    }

    private void registerListener() {
        BannerPopupManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String unitId) {
                // Every relay checks for a null config and drops the event when none is set.
                if (getConfig() != null) {
                    // The unit id reported by the manager is forwarded as is, not replaced with
                    // this adapter's unitId.
                    getConfig().onAdLoaded(unitId);
                }
            }

            @Override
            public void onAdClicked(String unitId) {
                if (getConfig() != null) {
                    getConfig().onAdClicked(unitId);
                }
            }

            @Override
            public void onAdDisplayed(String unitId) {
                if (getConfig() != null) {
                    getConfig().onAdDisplayed(unitId);
                }
                // The show is recorded after the config is notified and even when no config is
                // set.
                recordShow();
            }

            @Override
            public void onUserRewarded(String unitId) {
                if (getConfig() != null) {
                    getConfig().onUserRewarded(unitId);
                }
            }

            @Override
            public void onAdHidden(String unitId) {
                if (getConfig() != null) {
                    getConfig().onAdHidden(unitId);
                }
            }

            @Override
            public void onAdLoadFailed(String unitId) {
                if (getConfig() != null) {
                    getConfig().onAdLoadFailed(unitId);
                }
            }
        });
    }
}
