package app.ads2;

import app.ads7.InterstitialAdManager;
import app.ads7.InterstitialManager;

/** The facade over the AppLovin managers of app/ads7: when an ad was last shown or closed. */
public class AdController {
    private static final AdController instance = new AdController();

    public static AdController getInstance() {
        return instance;
    }

    /** The time (ms) an interstitial was last shown or closed, 0 before any. */
    public long getLastActionTime() {
        return Math.max(InterstitialAdManager.getInstance().getLoadedAtMillis(),
                InterstitialManager.getInstance().getLastDisplayTime());
    }
}
