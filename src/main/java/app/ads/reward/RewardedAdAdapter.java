/*
 * Wraps an AdPlacement so it can be driven through the NativeAdLoader interface. The constructor
 * builds the placement from the ad type and app id and attaches one AdListener. load() starts
 * loading and arms the inherited timeoutTask on the main handler, while isLoaded() and show()
 * forward to the placement. The listener relays placement events to the objects returned by
 * getListener() and getListener2(), checking each for null before use. Two of the callbacks remove
 * timeoutTask, so it is not run after the placement has answered.
 */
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

    /**
     * Created once in the constructor and not reassigned anywhere in this class; the null checks
     * in the other methods guard every use.
     */
    private AdPlacement adLoader;

    /**
     * The timeout is handed only to the superclass, while adType and adAppId only configure the
     * placement.
     */
    public RewardedAdAdapter(Context context, String unitId, String adType, String adAppId, double timeout) {
        super(context, unitId, timeout);
        setSourceName(StringDecoder.decode(new byte[]{}, ""));
        
        // 创建 AdPlacement
        adLoader = new AdPlacement(adType, adAppId);
        // Registration must come after the placement is created; if it ran earlier, the null guard
        // would return and no listener would be attached.
        registerAdCallbacks();
    }

    /**
     * 注册广告回调
     */
    private void registerAdCallbacks() {
        if (adLoader == null) {
            return;
        }

        // One anonymous listener serves every event, and each callback passes
        // RewardedAdAdapter.this, so receivers get the adapter rather than the placement.
        adLoader.setListener(new AdListener() {

            @Override
            public void onAdDismissed() {
                if (getListener() != null) {
                    getListener().onShown(RewardedAdAdapter.this);
                }

            }

            @Override
            public void onAdImpression() {
                // The impression is recorded before any listener is notified, and it is recorded
                // even when no listener is set.
                recordImpression();
                if (getListener() != null) {
                    getListener().onLoaded(RewardedAdAdapter.this);
                }
            }
            
            @Override
            public void onAdLoadFailed(AdReward rewardInfo) {
                // 取消超时 Runnable
                AppState.getMainHandler().removeCallbacks(timeoutTask);
                
                // 通知加载成功
                if (getListener2() != null) {
                    getListener2().onNativeAdLoaded(RewardedAdAdapter.this);
                }
            }
            
            @Override
            public void onAdFailedToShow(ErrorInfo errorInfo) {

            }

            @Override
            public void onAdClicked() {
                if (getListener() != null) {
                    getListener().onClosed(RewardedAdAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getListener() != null) {
                    getListener().onFailed(RewardedAdAdapter.this);
                }
            }
            

            // On this failure the pending timeout is cancelled, and getListener2 receives the
            // error code plus a message built from two decoded prefixes, the source name, the
            // placement and the error's own text.
            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // 取消超时 Runnable
                AppState.getMainHandler().removeCallbacks(timeoutTask);
                
                if (getListener2() != null) {
                    // errorInfo is dereferenced twice without a null check, so the placement must
                    // deliver a non-null ErrorInfo here.
                    getListener2().onNativeAdError(
                            errorInfo.getCode(),
                            StringDecoder.decode(new byte[]{}, "") + getSourceName() + StringDecoder.decode(new byte[]{}, "") + getPlacement() + "  " + errorInfo.getMessage());
                }
            }

        });
    }

    @Override
    public void load() {
        if (adLoader != null) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            getPlacement();
            
            adLoader.loadAd();

            // The timeout is armed only after loadAd() returns, with a fixed 25000 ms delay rather
            // than the timeout value given to the constructor; a callback that removes timeoutTask
            // stops it from running.
            AppState.getMainHandler().postDelayed(timeoutTask, 25000);
        }
    }

    @Override
    public boolean isLoaded() {
        // Returns false when there is no placement; otherwise it reports whatever readiness the
        // placement gives.
        return adLoader != null && adLoader.isReady();
    }

    @Override
    public void show(Activity activity, String identifierType) {
        // Nothing here checks isLoaded() before showing, so whether the placement can show is left
        // to the placement itself.
        if (adLoader != null) {
            adLoader.showAd(activity);
        }
    }

}
