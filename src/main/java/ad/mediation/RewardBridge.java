package ad.mediation;

import android.app.Activity;
import android.content.Context;

import app.ads.BannerAd;

import app.ads.PopupAd;

import app.ads2.AdController;

import app.callbacks.OpenListener;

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
        return AdController.getInstance().hasCachedAd(placement);
    }

    @Override
    public boolean show(Activity activity, String placement) {
        setExtra(placement);
        AdController.getInstance().showAdPlacement(activity, placement);
        return true;
    }

    private void registerListener() {
        AdController.getInstance().setOpenListener(new OpenListener() {
            @Override
            public void onAdShown(BannerAd ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdShown(RewardBridge.this);
                }
                recordShow();
            }

            @Override
            public void onAdClicked(BannerAd ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdClicked(RewardBridge.this);
                }
            }

            @Override
            public void onAdClosed(BannerAd ad) {
                applyResult(ad);
                if (getListener() != null) {
                    getListener().onAdClosed(RewardBridge.this);
                }
            }

            @Override
            public void onReadyChanged(boolean ready) {
                loaded = ready;
            }
        });
    }

    private void applyResult(BannerAd ad) {
        setKey(ad.getSourceName());
        setLabel(ad.getBidToken());
    }
}
