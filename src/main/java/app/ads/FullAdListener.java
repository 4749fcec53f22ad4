package app.ads;

public interface FullAdListener {
    void onLoaded(BaseAd ad);
    void onFailed(BaseAd ad);
    void onShown(BaseAd ad);
    void onClosed(BaseAd ad);
    void onRewarded(BaseAd ad, boolean success);
}
