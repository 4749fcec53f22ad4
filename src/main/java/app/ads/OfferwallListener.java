package app.ads;

public interface OfferwallListener {
    void onLoaded(OfferwallAd ad);
    void onFailed(OfferwallAd ad);
    void onShown(OfferwallAd ad);
    void onClosed(OfferwallAd ad);
}
