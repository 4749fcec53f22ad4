package app.ads.reward;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdLoader;

import app.model.AdReward;
import app.model.ErrorInfo;

import app.ads8.AdListener;
import app.ads8.AdPlacement;

import app.sdk.core.AppState;

import strings.StringDecoder;

/**
 * 激励广告适配器
 * 封装 AdPlacement，提供统一的广告接口
 */
public class RewardedAdAdapter extends NativeAdLoader {

    private AdPlacement adLoader;

    public RewardedAdAdapter(Context context, String unitId, String adType, String adAppId, double timeout) {
        super(context, unitId, timeout);
        setSourceName(StringDecoder.decode(new byte[]{}, ""));
        
        // 创建 AdPlacement
        adLoader = new AdPlacement(adType, adAppId);
        registerAdCallbacks();
    }

    /**
     * 注册广告回调
     */
    private void registerAdCallbacks() {
        if (adLoader == null) {
            return;
        }

        adLoader.setListener(new AdListener() {

            @Override
            public void onAdDismissed() {
                if (getShowListener() != null) {
                    getShowListener().onAdDismissed(RewardedAdAdapter.this);
                }

            }

            @Override
            public void onAdImpression() {
                recordImpression();
                if (getShowListener() != null) {
                    getShowListener().onAdImpression(RewardedAdAdapter.this);
                }
            }
            
            @Override
            public void onAdLoaded(AdReward rewardInfo) {
                // 取消超时 Runnable
                AppState.getMainHandler().removeCallbacks(timeoutRunnable);
                
                // 通知加载成功
                if (getLoadListener() != null) {
                    getLoadListener().onAdLoaded(RewardedAdAdapter.this);
                }
            }
            
            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {

            }

            @Override
            public void onAdClicked() {
                if (getShowListener() != null) {
                    getShowListener().onAdClicked(RewardedAdAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getShowListener() != null) {
                    getShowListener().onAdRewarded(RewardedAdAdapter.this);
                }
            }
            

            @Override
            public void onAdLoadFailed(ErrorInfo errorInfo) {
                // 取消超时 Runnable
                AppState.getMainHandler().removeCallbacks(timeoutRunnable);
                
                if (getLoadListener() != null) {
                    getLoadListener().onAdLoadFailed(
                            errorInfo.getCode(),
                            StringDecoder.decode(new byte[]{}, "") + getSourceName() + StringDecoder.decode(new byte[]{}, "") + getUnitId() + "  " + errorInfo.getMessage());
                }
            }

        });
    }

    @Override
    public void load() {
        if (adLoader != null) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            getUnitId();
            
            adLoader.loadAd();

            AppState.getMainHandler().postDelayed(timeoutRunnable, 25000);
        }
    }

    @Override
    public boolean isLoaded() {
        return adLoader != null && adLoader.isReady();
    }

    @Override
    public void show(Activity activity, String identifierType) {
        if (adLoader != null) {
            adLoader.showAd(activity);
        }
    }

}
