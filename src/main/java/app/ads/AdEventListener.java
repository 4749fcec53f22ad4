package app.ads;

public interface AdEventListener {
    void onAdClosed();
    void onAdClicked();
    void onAdFinished();
    void onAdSkipped();
    void onAdImpression();
}
