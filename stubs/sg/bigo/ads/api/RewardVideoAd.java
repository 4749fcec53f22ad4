package sg.bigo.ads.api;

import android.app.Activity;

/**
 * Stand-in for the Bigo Ads SDK's rewarded video: see ShownAdStandIn (dark pink placeholder). Closing
 * it earns its reward.
 */
public class RewardVideoAd extends ShownAdStandIn<RewardAdInteractionListener> {
    RewardVideoAd() {
        super(0xFF880E4F);
    }

    public void show(Activity activity) {
        showOver(activity);
    }

    @Override
    void onClosing() {
        if (listener != null) listener.onAdRewarded();
    }
}
