package com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

import app.model.AdReward;
import app.model.ErrorInfo;
import logging.EventLogger;
import listeners.AdEventListener2;
import strings.StringDecoder;

public class BigoInterstitialAd {
    private String slotId;
    private AdEventListener2 listener;
    private InterstitialAd interstitialAd = null;

    public BigoInterstitialAd(@NonNull String slotId, @NonNull AdEventListener2 listener) {
        this.listener = listener;
        this.slotId = slotId;
    }

    public void notifyWin(double price, String currency) {
        if (this.interstitialAd != null) {
            AdBid bid = this.interstitialAd.getBid();
            if (bid != null) {
                bid.notifyWin(price, currency);
            }
        }

    }

    public void notifyLoss(double price, String currency, int priority) {
        if (this.interstitialAd != null) {
            AdBid bid = this.interstitialAd.getBid();
            if (bid != null) {
                bid.notifyLoss(price, currency, priority);
            }
        }

    }

    public void show(Activity activity) {
        if (this.isReady()) {
            this.interstitialAd.show(activity);
        }

    }

    protected void load(Context context) {

        InterstitialAdRequest interstitialAdRequest = (new InterstitialAdRequest.Builder())
                .withSlotId(this.slotId)
                .build();

        (new InterstitialAdLoader.Builder())
                .withAdLoadListener(new AdLoadListener<InterstitialAd>() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        EventLogger.log(StringDecoder.decode(new byte[]{}, ""));
                        BigoInterstitialAd.this.interstitialAd = ad;
                        BigoInterstitialAd.this.interstitialAd.setAdInteractionListener(new AdInteractionListener() {
                            public void onAdOpened() {
                            }

                            public void onAdClicked() {
                                if (BigoInterstitialAd.this.listener != null) {
                                    BigoInterstitialAd.this.listener.onAdClicked();
                                }

                            }

                            public void onAdClosed() {
                                BigoInterstitialAd.this.interstitialAd = null;
                                if (BigoInterstitialAd.this.listener != null) {
                                    BigoInterstitialAd.this.listener.onAdClosed();
                                }

                            }

                            public void onAdImpression() {
                                BigoInterstitialAd.this.interstitialAd = null;
                                if (BigoInterstitialAd.this.listener != null) {
                                    BigoInterstitialAd.this.listener.onAdShown();
                                }

                            }

                            public void onAdError(@NonNull AdError adError) {
                                EventLogger.log(StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
                            }
                        });
                        if (BigoInterstitialAd.this.listener != null) {
                            double bidPrice = 0.0D;
                            String currency = StringDecoder.decode(new byte[]{}, "");
                            if (BigoInterstitialAd.this.interstitialAd.getBid() != null) {
                                AdBid bid = BigoInterstitialAd.this.interstitialAd.getBid();
                                if (bid != null) {
                                    bidPrice = bid.getPrice();
                                }
                            }

                            BigoInterstitialAd.this.listener.onAdLoaded(new AdReward(bidPrice, currency));
                        }

                    }

                    public void onError(@NonNull AdError adError) {
                        EventLogger.log(StringDecoder.decode(new byte[]{}, "") + adError.getCode() + StringDecoder.decode(new byte[]{}, "") + adError.getMessage());
                        BigoInterstitialAd.this.interstitialAd = null;
                        if (BigoInterstitialAd.this.listener != null) {
                            BigoInterstitialAd.this.listener.onAdLoadFailed(new ErrorInfo(1001, adError.getMessage()));
                        }

                    }
                })
                .build()
                .loadAd(interstitialAdRequest);

    }

    protected boolean isReady() {
        return this.interstitialAd != null && !this.interstitialAd.isExpired();
    }
}
