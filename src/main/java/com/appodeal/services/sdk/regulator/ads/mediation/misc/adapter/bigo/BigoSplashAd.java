package com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

import app.model.AdReward;
import app.model.ErrorInfo;
import listeners.SplashCallback;
import strings.StringDecoder;

public class BigoSplashAd {
    private SplashAd splashAd;
    private String slotId; // bigo splash id
    private SplashCallback listener;

    public BigoSplashAd(@NonNull String slotId, @NonNull SplashCallback listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void notifyWin(double price, String currency) {
        if (this.splashAd != null) {
            AdBid bid = this.splashAd.getBid();
            if (bid != null) {
                bid.notifyWin(price, currency);
            }
        }
    }

    public void notifyLoss(double price, String currency, int priority) {
        if (this.splashAd != null) {
            AdBid bid = this.splashAd.getBid();
            if (bid != null) {
                bid.notifyLoss(price, currency, priority);
            }
        }
    }

    protected void show(Activity activity) {
        if (this.isReady()) {
            this.splashAd.show();
        }

    }

    protected void load(Context context) {

        SplashAdRequest splashAdRequest = (new SplashAdRequest.Builder())
                .withSlotId(this.slotId)
                .build();

        (new SplashAdLoader.Builder())
                .withAdLoadListener(new AdLoadListener<SplashAd>() {
                    @Override
                    public void onAdLoaded(@NonNull SplashAd ad) {
                        SplashAd splashAd = ad;
                        BigoSplashAd.this.splashAd = splashAd;
                        splashAd.setAdInteractionListener(new SplashAdInteractionListener() {
                            public void onAdOpened() {
                            }

                            public void onAdClicked() {
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdClicked();
                                }

                            }

                            public void onAdClosed() {
                                BigoSplashAd.this.splashAd = null;
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdClosed();
                                }

                            }

                            public void onAdImpression() {
                                BigoSplashAd.this.splashAd = null;
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdShown();
                                }

                            }

                            public void onAdError(@NonNull AdError adError) {
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdShowFailed(new ErrorInfo(adError.getCode(), adError.getMessage()));
                                }

                            }

                            public void onAdSkipped() {
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdSkipped();
                                }

                            }

                            public void onAdFinished() {
                                if (BigoSplashAd.this.listener != null) {
                                    BigoSplashAd.this.listener.onAdFinished();
                                }

                            }
                        });
                        if (BigoSplashAd.this.listener != null) {
                            double bidPrice = 0.0D;
                            String currency = StringDecoder.decode(new byte[]{}, "");
                            if (BigoSplashAd.this.splashAd != null) {
                                AdBid bid = BigoSplashAd.this.splashAd.getBid();
                                if (bid != null) {
                                    bidPrice = bid.getPrice();
                                }
                            }

                            BigoSplashAd.this.listener.onAdLoaded(new AdReward(bidPrice, currency));
                        }

                    }

                    public void onError(@NonNull AdError adError) {
                        BigoSplashAd.this.splashAd = null;
                        if (BigoSplashAd.this.listener != null) {
                            BigoSplashAd.this.listener.onAdLoadFailed(new ErrorInfo(adError.getCode(), adError.getMessage()));
                        }

                    }
                })
                .build()
                .loadAd(splashAdRequest);

    }

    protected boolean isReady() {
        return this.splashAd != null && !this.splashAd.isExpired();
    }
}
