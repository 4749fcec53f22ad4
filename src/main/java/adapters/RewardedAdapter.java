package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import rewarded.RewardedAdController;
import rewarded.RewardedAdListener;
import app.model.AdReward;
import app.model.ErrorInfo;
import strings.StringDecoder;

public class RewardedAdapter extends NativeAdAdapter {
    private final RewardedAdController ad;
    public RewardedAdapter(Context context, String networkName, String adUnitId, String groupId) {
        super(context, adUnitId, groupId);
        setName(StringDecoder.decode(new byte[]{}, ""));
        ad=new RewardedAdController(networkName, groupId, true);
        setupListeners();
    }

    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new RewardedAdListener(){
            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    setPrice(reward.getPrice());
                }
                if (getLoadListener() != null) {
                    getLoadListener().onLoaded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdFailedToLoad(ErrorInfo errorInfo) {
                if (ad.tryShow()) {
                    ad.release();
                } else {
                    RewardedAdapter.this.setPrice(0D);
                    if (getLoadListener() != null) {
                        getLoadListener().onLoadFailed(RewardedAdapter.this, errorInfo.getCode(), errorInfo.getMessage());
                    }
                }
            }

            @Override
            public void onAdFailedToShow(ErrorInfo errorInfo) {
                //不处理
            }

            @Override
            public void onAdClicked() {
                if (getLoader() != null) {
                    getLoader().onClicked(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdImpression() {
                if (getLoader() != null) {
                    getLoader().onImpression(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getLoader() != null) {
                    getLoader().onRewarded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (getLoader() != null) {
                    getLoader().onClosed(RewardedAdapter.this);
                }
            }
        });
    }
    @Override
    public void load() {
        //不处理
    }
    public void showAd(){
        if (ad != null) {
            ad.release();
        }
    }
    @Override
    public boolean isLoaded() {
        return ad !=null&&ad.tryShow();
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (ad != null) {
            ad.show(activity);
        }
    }
}
