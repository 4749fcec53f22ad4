package app.ads;

public interface BannerListener {
    void onLoaded(NativeAd ad);
    void onFailed(NativeAd ad);
    void onShown(NativeAd ad);
    void onClosed(NativeAd ad);
}
