package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import fullscreen.AdController;
import app.model.AdReward;
import app.model.ErrorInfo;
import events.AdEventListener;
import strings.StringDecoder;

public class FullscreenAdapter extends NativeAdAdapter {
    private AdController ad;

    public FullscreenAdapter(Context context, String networkName, String adUnitId ,String placementKey, String groupId) {
        super(context, networkName, groupId);
        setName(StringDecoder.decode(new byte[]{}, ""));
        ad = new AdController(adUnitId, placementKey, groupId);
        setupListeners();
    }
    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new AdEventListener() {
            @Override
            public void onAdImpression() {
                FullscreenAdapter.this.recordImpression();
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onImpression(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onRewarded(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onClicked(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onClosed(FullscreenAdapter.this);
                }
                FullscreenAdapter.this.setPrice(0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getCurrency();
                    FullscreenAdapter.this.setPrice(reward.getPrice());
                }
                if (getLoadListener() != null) {
                    getLoadListener().onLoaded(FullscreenAdapter.this);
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
                    getLoadListener().onLoadFailed(FullscreenAdapter.this, code, message);
                }
            }

            @Override
            public void onAdFailedToShow(ErrorInfo error) {
                //不处理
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
            return ad.canShow();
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
