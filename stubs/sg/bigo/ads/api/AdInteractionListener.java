package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's listener of a shown ad.
 */
public interface AdInteractionListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdError(AdError error);
}
