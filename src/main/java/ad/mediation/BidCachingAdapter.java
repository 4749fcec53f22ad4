/*
 * Presents the shared AppOpenAdController as a NativeAd. The constructor sets a label and a key,
 * registers one AdEventListener on the controller, and then restores the show count from
 * AppHelper. Controller events are relayed to the base listener. A displayed event also calls
 * recordShow after the relay. show and isLoaded defer entirely to the controller.
 */
package ad.mediation;

import android.content.Context;

import app.ads.NativeAd;

import app.ads7.AdEventListener;

import app.ads7.AppOpenAdController;

import app.device.AppHelper;

/**
 * Adapter wrapping AppOpenAdController as an app-open ad source.
 */
public class BidCachingAdapter extends NativeAd {

    public BidCachingAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // Label and key are assigned before the listener is registered and before the show count
        // is read.
        setLabel(strings.StringDecoder.decode(new byte[]{}, ""));
        setKey(strings.StringDecoder.decode(new byte[]{}, ""));
        registerListener();
        // The show count is read from AppHelper under the key set just above, so setKey must come
        // first. It falls back to 0 when nothing is stored.
        setShowCount(AppHelper.getInt2(ctx, getKey(), 0));
    }

    @Override
    public void show() {
        // Delegates the display to the controller; this adapter keeps no state of its own to
        // check.
        AppOpenAdController.getInstance().showAd();
    }

    @Override
    public boolean isLoaded() {
        return AppOpenAdController.getInstance().isReady();
    }

    private void registerListener() {
        AppOpenAdController.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdClicked(String unitId) {
                // Each relay checks for a null listener first and drops the event if none is
                // attached.
                if (getListener() != null) {
                    getListener().onShown(BidCachingAdapter.this);
                }
            }

            @Override
            public void onAdDisplayed(String unitId) {
                if (getListener() != null) {
                    getListener().onFailed(BidCachingAdapter.this);
                }
                // The show is recorded after the listener call and even when no listener is
                // attached.
                recordShow();
            }

            @Override
            public void onUserRewarded(String unitId) {
            }

            @Override
            public void onAdHidden(String unitId) {
                if (getListener() != null) {
                    getListener().onLoaded(BidCachingAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }
        });
    }
}
