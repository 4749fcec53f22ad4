package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import app.ads6.AdLoader;
import app.model.AdReward;
import app.model.ErrorInfo;
import events.AdEventListener;
import strings.StringDecoder;

public class BannerAdapter extends NativeAdAdapter {
    private AdLoader ad;
    public BannerAdapter(Context mContext, String networkName, String adUnitId, String groupId) {
        super(mContext, networkName, groupId);
        setName(StringDecoder.decode(new byte[]{}, ""));
        ad=new AdLoader(adUnitId,groupId);
        setupListeners();
    }

    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new AdEventListener() {
            @Override
            public void onAdFailedToShow(ErrorInfo error) {
                //不处理
            }

            @Override
            public void onAdImpression() {
                BannerAdapter.this.recordImpression();
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onImpression(BannerAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onRewarded(BannerAdapter.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onClicked(BannerAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onClosed(BannerAdapter.this);
                }
                BannerAdapter.this.setPrice(0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getCurrency();
                    BannerAdapter.this.setPrice(reward.getPrice());
                }
                if (getLoadListener() != null) {
                    getLoadListener().onLoaded(BannerAdapter.this);
                }
            }

            @Override
            public void onAdFailedToLoad(ErrorInfo error) {
                int code = -1;
                String message = "";
                if (error != null) {
                    code = error.getCode();
                    message = error.getMessage();
                }
                if (getLoadListener() != null) {
                    getLoadListener().onLoadFailed(BannerAdapter.this, code, message);
                }
            }
        });
    }

    @Override
    public void load() {
        if (ad != null) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            ad.loadAd();
        }
    }

    @Override
    public boolean isLoaded() {
        if (ad != null) {
            return ad.isAdAvailable();
        }
        return false;
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (ad != null) {
            ad.show(activity);
        }
    }
}
