package app.adnetwork;

import android.app.Activity;
import android.content.Context;

import listeners.AdEventListener;

/** An ad module as the rewarded-ad controllers use it. */
public interface AdHandler {
    void loadRewardedAd(Context context, String slotId, AdEventListener listener);

    void showRewardedAd(Activity activity, String slotId);
}
