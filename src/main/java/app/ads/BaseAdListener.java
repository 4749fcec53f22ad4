package app.ads;

public interface BaseAdListener {
    void onLoaded(BaseAd ad);
    void onFailed(BaseAd ad);
    void onShown(BaseAd ad);
}
