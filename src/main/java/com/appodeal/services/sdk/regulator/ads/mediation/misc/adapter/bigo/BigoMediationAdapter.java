package com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

import app.plugins.AdConstants;
import app.plugins.BaseModule;
import app.model.ErrorInfo;
import logging.EventLogger;
import app.sdk.core.AppState;
import listeners.AdEventListener;
import listeners.AdEventListener2;
import listeners.InitCallback;
import listeners.SplashCallback;
import strings.StringDecoder;

public class BigoMediationAdapter extends BaseModule {
    private AtomicBoolean initialized;
    private Map<String, BigoRewardedAd> rewardedAds;
    private Map<String, BigoInterstitialAd> interstitialAds;
    private Map<String, BigoSplashAd> splashAds;

    public BigoMediationAdapter() {
        this.initialized = new AtomicBoolean(false);
        this.rewardedAds = new HashMap();
        this.interstitialAds = new HashMap();
        this.splashAds = new HashMap();
    }

    private void loadOrCreateRewardedAd(Context context, @NonNull String slotId, @NonNull AdEventListener listener) {
        if (this.rewardedAds.containsKey(slotId)) {
            BigoRewardedAd rewardedAd = this.rewardedAds.get(slotId);
            if (rewardedAd != null) {
                rewardedAd.load(context);
            }
        } else {
            BigoRewardedAd rewardedAd = new BigoRewardedAd(slotId, listener);
            rewardedAd.load(context);
            this.rewardedAds.put(slotId, rewardedAd);
        }
    }

    private void loadOrCreateSplashAd(Context context, @NonNull String slotId, @NonNull SplashCallback listener) {
        if (this.splashAds.containsKey(slotId)) {
            BigoSplashAd splashAd = this.splashAds.get(slotId);
            splashAd.load(context);
        } else {
            BigoSplashAd splashAd = new BigoSplashAd(slotId, listener);
            splashAd.load(context);
            this.splashAds.put(slotId, splashAd);
        }
    }

    private AdConfig buildAdConfig(Context context, String appId, String adUnitId) {
        AdConfig adConfig;
        if (TextUtils.isEmpty(adUnitId)) {
            adConfig = new AdConfig.Builder()
                    .setAppId(appId)
                    .setDebug(isAppDebuggable(context))
                    .build();
        } else {
            adConfig = new AdConfig.Builder()
                    .setAppId(appId)
                    .setDebug(isAppDebuggable(context))
                    .addExtra(StringDecoder.decode(new byte[]{}, ""), adUnitId)
                    .build();
        }
        return adConfig;
    }

    private void runOnMainThread(Runnable runnable) {
        AppState.getMainHandler().post(runnable);
    }

    private void loadOrCreateInterstitialAd(@NonNull String slotId, @NonNull AdEventListener2 listener, Context context) {
        if (this.interstitialAds.containsKey(slotId)) {
            BigoInterstitialAd interstitialAd = this.interstitialAds.get(slotId);
            if (interstitialAd != null) {
                interstitialAd.load(context);
            }
        } else {
            BigoInterstitialAd interstitialAd = new BigoInterstitialAd(slotId, listener);
            interstitialAd.load(context);
            this.interstitialAds.put(slotId, interstitialAd);
        }
    }

    @Override
    public String getSdkVersion() {
        return BigoAdSdk.getSDKVersionName();
    }

    @Override
    public void showSplashAd(Activity activity, @NonNull String slotId) {
        if (this.isEventEnabled(slotId)) {
            BigoSplashAd splashAd = this.splashAds.get(slotId);
            splashAd.show(activity);
        }
    }

    @Override
    public String getAdapterName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void clearAll() {
        this.initialized.set(false);
        this.interstitialAds.clear();
        this.splashAds.clear();
        this.rewardedAds.clear();
    }

    @Override
    public void loadRewardedAd(@NonNull Context applicationContext, @NonNull final String slotId, @NonNull final AdEventListener listener) {
        if (this.initialized.get()) {
            this.loadOrCreateRewardedAd(applicationContext, slotId, listener);
        } else {
            listener.onAdLoadFailed(new ErrorInfo(1000, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    @Override
    public void initialize( final Context appContext, JSONObject serverParameters,  final InitCallback callback) {
        if (!this.initialized.get()) {
            if (serverParameters != null) {
                String appId = serverParameters.optString(StringDecoder.decode(new byte[]{}, ""));
                String extra = serverParameters.optString(StringDecoder.decode(new byte[]{}, ""));
                if (TextUtils.isEmpty(appId)) {
                    callback.onInitializationFinished(false, StringDecoder.decode(new byte[]{}, ""));
                    this.initialized.set(false);
                } else {
                    this.runOnMainThread(new Runnable() {
                        public void run() {
                            BigoAdSdk.initialize(appContext, BigoMediationAdapter.this.buildAdConfig(appContext, appId, extra), new BigoAdSdk.InitListener() {
                                public void onInitialized() {
                                    BigoMediationAdapter.this.initialized.compareAndSet(false, true);
                                    callback.onInitializationFinished(true, null);
                                }
                            });
                        }
                    });
                }
            } else {
                this.initialized.set(false);
                callback.onInitializationFinished(false, StringDecoder.decode(new byte[]{}, ""));
            }
        } else {
            EventLogger.log(StringDecoder.decode(new byte[]{}, ""));
            callback.onInitializationFinished(true, null);
        }

    }

    @Override
    public void showInterstitialAd(Activity activity, @NonNull String slotId) {
        if (this.isNameEnabled(slotId)) {
            BigoInterstitialAd bigoInterstitialAd = this.interstitialAds.get(slotId);
            if (bigoInterstitialAd != null) {
                bigoInterstitialAd.show(activity);
            }
        }

    }

    @Override
    public void loadInterstitialAd(@NonNull Context applicationContext, @NonNull final String slotId, @NonNull final AdEventListener2 listener) {
        if (this.initialized.get()) {
            this.loadOrCreateInterstitialAd(slotId, listener, applicationContext);
        } else {
            listener.onAdLoadFailed(new ErrorInfo(1000, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    @Override
    public void showRewardedAd(Activity activity, @NonNull String slotId) {
        if (this.isKeyEnabled(slotId)) {
            BigoRewardedAd bigoRewardedAd = this.rewardedAds.get(slotId);
            if (bigoRewardedAd != null) {
                bigoRewardedAd.show(activity);
            }
        }

    }

    @Override
    public void loadSplashAd(@NonNull Context applicationContext, @NonNull final String slotId, @NonNull final SplashCallback listener) {
        if (this.initialized.get()) {
            this.loadOrCreateSplashAd(applicationContext, slotId, listener);
        } else {
            listener.onAdLoadFailed(new ErrorInfo(1000, StringDecoder.decode(new byte[]{}, "")));
        }

    }

    @Override
    public boolean isActive() {
        return this.initialized.get();
    }

    @Override
    public boolean isEventEnabled(final @NonNull String slotId) {
        BigoSplashAd splashAd = this.splashAds.get(slotId);
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public boolean isKeyEnabled(@NonNull String slotId) {
        BigoRewardedAd rewardedAd = this.rewardedAds.get(slotId);
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public boolean isNameEnabled(@NonNull String slotId) {
        BigoInterstitialAd interstitialAd = this.interstitialAds.get(slotId);
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void onValue(@NonNull AdConstants.AdFormat format, String slotId, double price, String currency) {
        switch (format) {
            case INTERSTITIAL: {
                BigoInterstitialAd interstitialAd = this.interstitialAds.get(slotId);
                if (interstitialAd != null) {
                    interstitialAd.notifyWin(price, currency);
                }
                break;
            }
            case REWARDED: {
                BigoRewardedAd rewardedAd = this.rewardedAds.get(slotId);
                if (rewardedAd != null) {
                    rewardedAd.notifyWin(price, currency);
                }
                break;
            }
            case SPLASH: {
                if (this.splashAds != null) {
                    BigoSplashAd splashAd = this.splashAds.get(slotId);
                    if (splashAd != null) {
                        splashAd.notifyWin(price, currency);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onIndexedValue(@NonNull AdConstants.AdFormat format, String id, double price, String currency, int priority) {
        switch (format) {
            case INTERSTITIAL: {
                BigoInterstitialAd interstitialAd = this.interstitialAds.get(id);
                if (interstitialAd != null) {
                    interstitialAd.notifyLoss(price, currency, priority);
                }
                break;
            }
            case REWARDED: {
                BigoRewardedAd rewardedAd = this.rewardedAds.get(id);
                if (rewardedAd != null) {
                    rewardedAd.notifyLoss(price, currency, priority);
                }
                break;
            }
            case SPLASH: {
                if (this.splashAds != null) {
                    BigoSplashAd splashAd = this.splashAds.get(id);
                    if (splashAd != null) {
                        splashAd.notifyLoss(price, currency, priority);
                    }
                }
                break;
            }
        }

    }
}
