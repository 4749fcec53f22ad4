package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's listener of a shown splash ad.
 */
public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdSkipped();

    void onAdFinished();
}
