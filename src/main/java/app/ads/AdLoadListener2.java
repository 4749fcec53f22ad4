package app.ads;

public interface AdLoadListener2 {
    void onLoaded(BannerAd ad);
    void onFailed(BannerAd ad);
    void onShown(BannerAd ad);
}
