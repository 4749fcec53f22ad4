package app.adnetwork;

import android.app.Activity;
import android.content.Context;

import listeners.AdEventListener2;

/** An ad module as the interstitial loaders use it. */
public interface AdNetworkProvider {
    void loadInterstitialAd(Context context, String slotId, AdEventListener2 listener);

    void showInterstitialAd(Activity activity, String slotId);
}
