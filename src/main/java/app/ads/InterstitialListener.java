package app.ads;

public interface InterstitialListener {
    void onLoaded(InterstitialAd2 ad);
    void onFailed(InterstitialAd2 ad);
    void onShown(InterstitialAd2 ad);
    void onClosed(InterstitialAd2 ad);
}
