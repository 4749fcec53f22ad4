/*
 * Wraps an AdLoader behind the NativeAdAdapter contract, so callers drive it only through load,
 * isLoaded and show. The constructor builds the loader and registers one AdEventListener on it
 * before any load can be requested. That listener turns the loader's events into calls on two
 * targets: display-side events go to the base class's getLoader(), and load results go to
 * getListener5(). Revenue is taken from the price reported on load and set back to zero when the
 * ad closes.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import app.ads6.AdLoader;
import app.model.AdReward;
import app.model.ErrorInfo;
import listeners.AdEventListener;
import strings.StringDecoder;

public class BannerAdapter extends NativeAdAdapter {
    /**
     * Assigned only in the constructor, yet every method below still checks it for null before
     * using it.
     */
    private AdLoader ad;
    public BannerAdapter(Context mContext, String networkName, String adUnitId, String groupId) {
        super(mContext, networkName, groupId);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        ad=new AdLoader(adUnitId,groupId);
        // Must run after the assignment above, because setupListeners returns without registering
        // anything while ad is null.
        setupListeners();
    }

    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new AdEventListener() {
            @Override
            public void onAdShowFailed(ErrorInfo error) {
                //不处理
            }

            @Override
            public void onAdShown() {
                // The impression is recorded before the base-class loader is notified, so anything
                // that notification triggers already sees it counted.
                BannerAdapter.this.recordImpression();
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onLoaded(BannerAdapter.this);
                }
            }

            @Override
            public void onUserRewarded() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onFailed(BannerAdapter.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onClosed(BannerAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (BannerAdapter.this.getLoader() != null) {
                    getLoader().onShown(BannerAdapter.this);
                }
                // Once closed, the adapter no longer carries the price from its last load; only
                // the next onAdLoaded with a reward sets it again.
                BannerAdapter.this.setRevenue(0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getCurrency();
                    // The price is stored only when a reward object arrives. With a null reward
                    // the previous revenue stays, but the load is still reported below.
                    BannerAdapter.this.setRevenue(reward.getPrice());
                }
                if (getListener5() != null) {
                    getListener5().onAdLoaded(BannerAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // Listeners receive code -1 and an empty message when the loader fails without
                // supplying an ErrorInfo.
                int code = -1;
                String message = "";
                if (error != null) {
                    code = error.getCode();
                    message = error.getMessage();
                }
                if (getListener5() != null) {
                    getListener5().onAdError(BannerAdapter.this, code, message);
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
            // Readiness comes entirely from the loader; with no loader the adapter reports not
            // loaded.
            return ad.isAdAvailable();
        }
        return false;
    }

    @Override
    public void show(Activity activity, String placementId) {
        // The placementId argument is not passed on; only the activity reaches the loader.
        if (ad != null) {
            ad.show(activity);
        }
    }
}
