/*
 * Bridges an AdController from app.ads4 to the NativeAdAdapter contract through a single
 * AdListener registered in the constructor. load() is empty, so this adapter never asks the
 * controller to load. Readiness in isLoaded comes from the controller's tryShow, and showAd calls
 * the controller's release. Unlike the other adapters, this one records no impression and does not
 * reset revenue on close. The only revenue reset happens on a failed load, when tryShow reports
 * false.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import app.ads4.AdController;
import app.ads4.AdListener;
import app.model.AdReward;
import app.model.ErrorInfo;
import strings.StringDecoder;

public class RewardedAdapter extends NativeAdAdapter {
    /**
     * Final and assigned once in the constructor, so the null checks below only matter if the
     * constructor returns null here.
     */
    private final AdController ad;
    public RewardedAdapter(Context context, String networkName, String adUnitId, String groupId) {
        super(context, adUnitId, groupId);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        ad=new AdController(networkName, groupId, true);
        // The controller must exist before setupListeners runs, which otherwise returns without
        // registering.
        setupListeners();
    }

    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new AdListener(){
            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    // Revenue changes only for a non-null reward; with null the last value is kept
                    // while the load is still reported.
                    setRevenue(reward.getPrice());
                }
                if (getListener5() != null) {
                    getListener5().onAdLoaded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdFailedToLoad(ErrorInfo errorInfo) {
                // Two outcomes follow a load failure. If tryShow returns true, the controller is
                // released and no error is reported. Otherwise revenue is cleared and the code and
                // message from errorInfo are passed to getListener5().
                if (ad.tryShow()) {
                    ad.release();
                } else {
                    RewardedAdapter.this.setRevenue(0D);
                    if (getListener5() != null) {
                        getListener5().onAdError(RewardedAdapter.this, errorInfo.getCode(), errorInfo.getMessage());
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
                    getLoader().onClosed(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdImpression() {
                if (getLoader() != null) {
                    getLoader().onLoaded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getLoader() != null) {
                    getLoader().onFailed(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (getLoader() != null) {
                    getLoader().onShown(RewardedAdapter.this);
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
        // isLoaded is answered by tryShow, and false is returned when there is no controller.
        return ad !=null&&ad.tryShow();
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (ad != null) {
            // placementId is dropped; only the activity is passed to the controller.
            ad.show(activity);
        }
    }
}
