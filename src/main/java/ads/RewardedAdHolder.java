/*
 * Wraps one AppLovin MAX rewarded ad per ad unit id and caches these wrappers in a static map, so
 * getInstance returns the same holder for a repeated id. The constructor installs an ad listener
 * and a revenue listener on the MAX ad. Each one first forwards the callback to the listener set
 * through setListener or setRevenueListener, when one is set, and for some events then reports to
 * AdRevenueReporter. loadAd may first request an Amazon video bid and attach its result to the MAX
 * ad before loading. showAd, showPlacement and isReady call straight through to the MAX ad.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

import app.analytics2.Analytics;
import app.runtime.AppState;
import strings.StringDecoder;

public class RewardedAdHolder {
    /**
     * Cache keyed by ad unit id; the shown code only adds entries, so a holder and its MAX ad are
     * reused for as long as this map holds them.
     */
    private static final Map<String, RewardedAdHolder> INSTANCES = new HashMap<>();
    /**
     * True until the first Amazon bid request is sent; after that, loadAd always takes the direct
     * MAX path.
     */
    private boolean autoLoad;
    private MaxRewardedAd rewardedAd;
    private MaxAdRevenueListener revenueListener;
    private MaxRewardedAdListener rewardedListener;
    /**
     * Both videoEnabled and a non-empty slotId are needed for loadAd to try the Amazon video bid.
     */
    private boolean videoEnabled;
    private String slotId;

    private RewardedAdHolder(String unitId, boolean videoEnabled, String slotId, Activity activity) {
        autoLoad = true;
        this.videoEnabled = false;
        this.slotId = null;
        this.videoEnabled = videoEnabled;
        this.slotId = slotId;
        // Built only through getInstance, so one MAX ad is created per unit id, using the AppLovin
        // SDK from AppState and the activity of the first call.
        rewardedAd = MaxRewardedAd.getInstance(unitId, AppState.getAppLovinSdk(), activity);
        // Each callback reads rewardedListener when it fires, so setListener can swap or clear the
        // caller's listener at any time without registering again with MAX.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdClicked(ad);
                }
                // Clicks, displays, hides, loads and rewards are also reported to
                // AdRevenueReporter with two decoded strings and the ad; failures and video start
                // or completion are only forwarded.
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdDisplayFailed(ad, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdDisplayed(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdHidden(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onAdLoaded(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onRewardedVideoCompleted(ad);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onRewardedVideoStarted(ad);
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (RewardedAdHolder.this.rewardedListener != null) {
                    RewardedAdHolder.this.rewardedListener.onUserRewarded(ad, reward);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue is tracked before the caller's revenue listener runs, so tracking
                // happens even when no listener is set.
                AdRevenueReporter.trackAdRevenue(ad);
                if (RewardedAdHolder.this.revenueListener != null) {
                    RewardedAdHolder.this.revenueListener.onAdRevenuePaid(ad);
                }
                AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public static RewardedAdHolder getInstance(String unitId, boolean videoEnabled, String slotId, Activity activity) {
        // When a holder already exists for unitId, the videoEnabled, slotId and activity of this
        // call are not applied; for example, a later call with videoEnabled false still returns
        // the first holder with video enabled.
        RewardedAdHolder adHolder = INSTANCES.get(unitId);
        if (adHolder != null) {
            return adHolder;
        }
        RewardedAdHolder adHolder2 = new RewardedAdHolder(unitId, videoEnabled, slotId, activity);
        INSTANCES.put(unitId, adHolder2);
        return adHolder2;
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    // The first load may go through an Amazon video bid; later loads go straight to MAX
    public void loadAd() {
        // Example: with videoEnabled true and slotId "s1", the first call sends a bid and clears
        // autoLoad, and every later call falls to the else branch and loads MAX directly; with a
        // null or empty slotId, every call loads directly and autoLoad stays true.
        if (videoEnabled && autoLoad && !TextUtils.isEmpty(slotId)) {
            // Cleared before the request is sent, so a second loadAd call while the bid is still
            // pending loads MAX directly instead of starting another bid.
            autoLoad = false;
            DTBAdRequest adLoader = new DTBAdRequest();
            // Requests a 320 by 480 video slot under slotId.
            adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, slotId));
            adLoader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (RewardedAdHolder.this.rewardedAd != null) {
                        // On failure the AdError, and on success the DTBAdResponse, is attached to
                        // the MAX ad as a local extra parameter before loadAd, so the MAX load
                        // runs in both cases and can read the bid outcome.
                        RewardedAdHolder.this.rewardedAd.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), adError);
                        RewardedAdHolder.this.rewardedAd.loadAd();
                        // Logs an entry through Analytics.logRevenueDetailed with the unit id in
                        // two positions, an amount of 0.0 and two nulls; the same call follows
                        // each MAX load started in this method.
                        Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), RewardedAdHolder.this.rewardedAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0d, StringDecoder.decode(new byte[]{}, ""), RewardedAdHolder.this.rewardedAd.getAdUnitId(), null, null);
                    }
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse adResponse) {
                    if (RewardedAdHolder.this.rewardedAd != null) {
                        RewardedAdHolder.this.rewardedAd.setLocalExtraParameter(StringDecoder.decode(new byte[]{}, ""), adResponse);
                        RewardedAdHolder.this.rewardedAd.loadAd();
                        Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), RewardedAdHolder.this.rewardedAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0d, StringDecoder.decode(new byte[]{}, ""), RewardedAdHolder.this.rewardedAd.getAdUnitId(), null, null);
                    }
                }
            });
        } else if (rewardedAd != null) {
            rewardedAd.loadAd();
            Analytics.logRevenueDetailed(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), rewardedAd.getAdUnitId(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0d, StringDecoder.decode(new byte[]{}, ""), rewardedAd.getAdUnitId(), null, null);
        }
    }

    public void show(Activity activity, String placement) {
        // Shows through showPlacement with the given placement.
        showPlacement(placement);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.rewardedListener = listener;
    }

    public void showPlacement(String placement) {
        rewardedAd.showAd(placement);
    }

    public boolean isReady() {
        // Reports readiness straight from MaxRewardedAd.isReady.
        return rewardedAd.isReady();
    }
}
