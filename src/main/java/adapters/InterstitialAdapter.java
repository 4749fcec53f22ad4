/*
 * Presents a RewardAdLoader as a NativeAdAdapter, with readiness taken from the loader's isReady.
 * The constructor creates the loader and then registers one AdEventListener, which is the only
 * path by which loader events reach the rest of the program. Load outcomes go to getListener5():
 * success with the adapter itself, failure with a code and message. Display events (shown,
 * clicked, rewarded, closed) go to the base class's getLoader() when one is set. Revenue follows
 * the same cycle as the other adapters: it is set from the reward price on load and cleared to 0
 * on close.
 */
package adapters;

import android.app.Activity;
import android.content.Context;

import ads3.NativeAdAdapter;
import app.ads3.RewardAdLoader;
import app.model.AdReward;
import app.model.ErrorInfo;
import listeners.AdEventListener;
import strings.StringDecoder;

public class InterstitialAdapter extends NativeAdAdapter {
    /**
     * Created only in the constructor; each method still guards against null before touching it.
     */
    private RewardAdLoader ad;

    public InterstitialAdapter(Context context, String networkName, String adUnitId, String groupId) {
        super(context, networkName, groupId);
        setBidToken(StringDecoder.decode(new byte[]{}, ""));
        ad = new RewardAdLoader(adUnitId,groupId);
        // setupListeners does nothing while ad is null, so it has to come after the loader is
        // assigned.
        setupListeners();
    }

    private void setupListeners() {
        if (ad == null) {
            return;
        }
        ad.setListener(new AdEventListener() {
            @Override
            public void onAdClicked() {
                if (InterstitialAdapter.this.getLoader() != null) {
                    getLoader().onClosed(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdLoadFailed(ErrorInfo error) {
                // Listeners get code -1 and an empty message when no ErrorInfo is supplied.
                int code = -1;
                String message = "";
                if (error != null) {
                    code = error.getCode();
                    message = error.getMessage();
                }
                if (getListener5() != null) {
                    getListener5().onAdError(InterstitialAdapter.this, code, message);
                }
            }

            @Override
            public void onAdShown() {
                // Recorded before the loader callback, so that callback already sees the
                // impression.
                InterstitialAdapter.this.recordImpression();
                if (InterstitialAdapter.this.getLoader() != null) {
                    getLoader().onLoaded(InterstitialAdapter.this);
                }
            }

            @Override
            public void onUserRewarded() {
                if (InterstitialAdapter.this.getLoader() != null) {
                    getLoader().onFailed(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdLoaded(AdReward reward) {
                if (reward != null) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getPrice();
                    StringDecoder.decode(new byte[]{}, "");
                    reward.getCurrency();
                    // Only a non-null reward updates revenue; with null the earlier value stays,
                    // yet success is still reported below.
                    InterstitialAdapter.this.setRevenue(reward.getPrice());
                }
                if (getListener5() != null) {
                    getListener5().onAdLoaded(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
                //不处理
            }

            @Override
            public void onAdClosed() {
                if (InterstitialAdapter.this.getLoader() != null) {
                    getLoader().onShown(InterstitialAdapter.this);
                }
                // Once the ad has closed, revenue no longer reflects its last load price.
                InterstitialAdapter.this.setRevenue(0D);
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
        // Short-circuits, so isReady is only asked when a loader exists; without one the result is
        // false.
        return ad != null && ad.isReady();
    }

    @Override
    public void show(Activity activity, String placementId) {
        if (ad != null) {
            // placementId is not forwarded; the loader gets only the activity.
            ad.show(activity);
        }
    }
}
