/*
 * Wraps one Bigo rewarded video for a slot. load requests an ad for the slot, stores it once it
 * loads, and reports its bid price to the AdEventListener. show plays the stored ad only while
 * isReady holds, and notifyWin and notifyLoss pass auction results to the stored ad's bid. The
 * stored ad is cleared on a load error, on impression and on close, so one loaded ad can be shown
 * once.
 */
package com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

import app.model.AdReward;
import app.model.ErrorInfo;
import listeners.AdEventListener;

/** The Bigo rewarded video of a slot, as BigoInterstitialAd is its interstitial: loads, shows, tells its listener and the bid. */
public class BigoRewardedAd {
    private String slotId;
    private AdEventListener listener;
    private RewardVideoAd rewardVideoAd = null;

    public BigoRewardedAd(@NonNull String slotId, @NonNull AdEventListener listener) {
        this.listener = listener;
        this.slotId = slotId;
    }

    /**
     * Does nothing without a stored ad that has a bid; after an impression the ad is cleared, so a
     * win reported then is dropped.
     */
    public void notifyWin(double price, String currency) {
        if (this.rewardVideoAd != null && this.rewardVideoAd.getBid() != null) {
            this.rewardVideoAd.getBid().notifyWin(price, currency);
        }
    }

    public void notifyLoss(double price, String currency, int priority) {
        if (this.rewardVideoAd != null && this.rewardVideoAd.getBid() != null) {
            this.rewardVideoAd.getBid().notifyLoss(price, currency, priority);
        }
    }

    /**
     * With no stored ad, or an expired one, nothing is shown and the listener hears nothing.
     */
    public void show(Activity activity) {
        if (this.isReady()) {
            this.rewardVideoAd.show(activity);
        }
    }

    protected void load(Context context) {
        RewardVideoAdRequest request = new RewardVideoAdRequest.Builder().withSlotId(this.slotId).build();
        new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<RewardVideoAd>() {
                    @Override
                    public void onAdLoaded(@NonNull RewardVideoAd ad) {
                        BigoRewardedAd.this.rewardVideoAd = ad;
                        ad.setAdInteractionListener(new RewardAdInteractionListener() {
                            public void onAdOpened() {
                            }

                            public void onAdClicked() {
                                listener.onAdClicked();
                            }

                            public void onAdRewarded() {
                                listener.onUserRewarded();
                            }

                            public void onAdClosed() {
                                BigoRewardedAd.this.rewardVideoAd = null;
                                listener.onAdClosed();
                            }

                            public void onAdImpression() {
                                // Clearing on impression, not only on close, makes isReady false
                                // while the ad is still on screen, so a second show call is
                                // ignored.
                                BigoRewardedAd.this.rewardVideoAd = null;
                                listener.onAdShown();
                            }

                            public void onAdError(@NonNull AdError adError) {
                                // A show error leaves the ad stored, so isReady can still allow
                                // another show.
                                listener.onAdShowFailed(new ErrorInfo(adError.getCode(), adError.getMessage()));
                            }
                        });
                        AdBid bid = ad.getBid();
                        // Without a bid the reported price is 0.0; the second AdReward argument is
                        // always an empty string.
                        listener.onAdLoaded(new AdReward(bid != null ? bid.getPrice() : 0.0D, ""));
                    }

                    public void onError(@NonNull AdError adError) {
                        BigoRewardedAd.this.rewardVideoAd = null;
                        // Every load failure carries code 1001; Bigo's own error code is dropped
                        // and only its message is kept.
                        listener.onAdLoadFailed(new ErrorInfo(1001, adError.getMessage()));
                    }
                })
                .build()
                .loadAd(request);
    }

    protected boolean isReady() {
        return this.rewardVideoAd != null && !this.rewardVideoAd.isExpired();
    }
}
