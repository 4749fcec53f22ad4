/*
 * Presents the shared AdController's banner as a VideoAd. One AdEventListener is registered as
 * AdController's video listener, and each of its six events is passed, with the same unit id, to
 * the matching method of the object returned by getConfig. A displayed event also records a show.
 * show forwards the activity and index to AdController, and hide releases AdController's ads.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.VideoAd;

import app.ads2.AdController;

import app.ads7.AdEventListener;

/**
 * Bridge adapting AdController to the unified video ad source interface.
 */
public class VideoBridge extends VideoAd {

    public VideoBridge(Context ctx, String unitId) {
        super(ctx, unitId);
        // Registration follows super, so getConfig is usable before any event can arrive.
        registerListener();
    }

    @Override
    public void show(Activity activity, int index) {
        // The index goes to showBanner unchanged; no range checking happens here.
        AdController.getInstance().showBanner(activity, index);
    }

    @Override
    public void hide() {
        // Hiding releases AdController's ads, which are shared with any other adapter that uses
        // the same singleton.
        AdController.getInstance().releaseAds();
    }

    private void registerListener() {
        AdController.getInstance().setVideoListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String unitId) {
                // Every relay checks for a null config and drops the event if none is set.
                if (getConfig() != null) {
                    // The unit id reported by AdController is forwarded as is, not replaced with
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

            @Override
            public void onUserRewarded(String unitId) {
                if (getConfig() != null) {
                    getConfig().onUserRewarded(unitId);
                }
            }
        });
    }
}
