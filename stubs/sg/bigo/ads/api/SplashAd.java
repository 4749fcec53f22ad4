package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's splash ad: see ShownAdStandIn (indigo placeholder, over the app's
 * resumed activity). Its close control skips it.
 */
public class SplashAd extends ShownAdStandIn<SplashAdInteractionListener> {
    SplashAd() {
        super(0xFF283593);
    }

    public void show() {
        showOver(null);
    }

    @Override
    void onClosing() {
        if (listener != null) listener.onAdSkipped();
    }
}
