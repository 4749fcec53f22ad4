package sg.bigo.ads.api;

import android.app.Activity;

/**
 * Stand-in for the Bigo Ads SDK's interstitial ad: see ShownAdStandIn (brown placeholder).
 */
public class InterstitialAd extends ShownAdStandIn<AdInteractionListener> {
    InterstitialAd() {
        super(0xFF4E342E);
    }

    public void show(Activity activity) {
        showOver(activity);
    }
}
