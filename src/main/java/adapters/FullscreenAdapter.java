/*
 * Adapts an AdController, built from an ad unit id, a placement key and a group id, to the
 * NativeAdAdapter contract. The constructor creates the controller and then attaches a single
 * AdEventListener. That listener routes show, click, reward and close events to the base class's
 * getLoader() and routes load success or failure to getListener5(). The base class's revenue value
 * follows the controller's events: it is set from the reward price on load and cleared to zero on
 * close. Readiness for isLoaded is answered by the controller's canShow.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import app.ads5.AdController;
import app.model.AdReward;
import app.model.ErrorInfo;
import listeners.AdEventListener;
import strings.StringDecoder;

public class FullscreenAdapter extends NativeAdAdapter {
    /**
     * Set once in the constructor; the null guards below make every public method a silent no-op
     * if it is absent.
     */
    private AdController ad;

    public FullscreenAdapter(Context context, String networkName, String adUnitId ,String placementKey, String groupId) {
        super(context, networkName, groupId);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        ad = new AdController(adUnitId, placementKey, groupId);
        // Ordering matters here: setupListeners bails out when ad is null, so it has to follow the
        // controller's creation.
        setupListeners();
    }
    private void setupListeners(){
        if (ad == null) {
            return;
        }
        ad.setListener(new AdEventListener() {
            @Override
            public void onAdShown() {
                // Counting the impression first means the base-class loader, notified next,
                // already sees it recorded.
                FullscreenAdapter.this.recordImpression();
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onLoaded(FullscreenAdapter.this);
                }
            }

            @Override
            public void onUserRewarded() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onFailed(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onClosed(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdClosed() {
                if (FullscreenAdapter.this.getLoader() != null) {
                    getLoader().onShown(FullscreenAdapter.this);
                }
                // Resetting to 0 after the close event keeps a finished ad from still reporting
                // its last load price.
                FullscreenAdapter.this.setRevenue(0D);
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getCurrency();
                    // Revenue is updated only for a non-null reward; otherwise the old value is
                    // kept while the load is still announced to getListener5().
                    FullscreenAdapter.this.setRevenue(reward.getPrice());
                }
                if (getListener5() != null) {
                    getListener5().onAdLoaded(FullscreenAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // A failure with a null ErrorInfo is reported as code -1 with an empty message.
                int code = -1;
                String message = "";
                if (error != null) {
                    code = error.getCode();
                    message = error.getMessage();
                }
                if (getListener5() != null) {
                    getListener5().onAdError(FullscreenAdapter.this, code, message);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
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
            // The controller's canShow decides readiness; without a controller this is false.
            return ad.canShow();
        }
        return false;
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (ad != null) {
            // Only the activity is forwarded; placementId is ignored here.
            ad.show(activity);
        }
    }
}
