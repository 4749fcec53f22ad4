package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.AdLoadListener2;
import app.ads.InterstitialListener;
import app.ads.OfferwallListener;
import app.ads7.AdEventListener;
import app.ads7.BannerManager;
import app.ads7.InterstitialAdManager;
import app.ads7.InterstitialManager;
import mediation.AdManager;

/**
 * The facade over the AppLovin managers of app/ads7 that the bridges of ad.mediation copy: the
 * interstitial, video and app-open ads are the primary, secondary and backup tiers of
 * mediation.AdManager (each falling back on its AppLovin manager), the banner is BannerManager's;
 * and when an interstitial was last shown or closed.
 */
public class AdController {
    private static final AdController instance = new AdController();
    /** Whether the remote config's ad switch was taken on here; until then AdsManager reads it itself. */
    public boolean configApplied = false;

    public static AdController getInstance() {
        return instance;
    }

    public void showInterstitialAd(Activity activity, String placement) {
        AdManager.getInstance().showPrimary(activity, placement);
    }

    public boolean canShowAd(String placement) {
        return AdManager.getInstance().isPrimaryAvailable(placement);
    }

    public void setNativeListener(InterstitialListener listener) {
        AdManager.getInstance().setPrimaryListener(listener);
    }

    public void showVideoAd(Activity activity, String placement) {
        AdManager.getInstance().showSecondary(activity, placement);
    }

    public boolean hasCachedAd(String placement) {
        return AdManager.getInstance().isSecondaryAvailable(placement);
    }

    public void setOpenListener(AdLoadListener2 listener) {
        AdManager.getInstance().setSecondaryListener(listener);
    }

    public void showNativeAds() {
        AdManager.getInstance().showAds();
    }

    public boolean isAdAvailable() {
        return AdManager.getInstance().isBackupReady();
    }

    public void setInterstitialListener(OfferwallListener listener) {
        AdManager.getInstance().setBackupListener(listener);
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
        BannerManager.getInstance().attachToActivity(activity, container);
    }

    public void showBanner(Activity activity, int gravity) {
        BannerManager.getInstance().show(activity, gravity);
    }

    public void releaseAds() {
        BannerManager.getInstance().destroy();
    }

    public void setVideoListener(AdEventListener listener) {
        BannerManager.getInstance().setListener(listener);
    }

    /** The time (ms) an interstitial was last shown or closed, 0 before any. */
    public long getLastActionTime() {
        return Math.max(InterstitialAdManager.getInstance().getLoadedAtMillis(),
                InterstitialManager.getInstance().getLastDisplayTime());
    }
}
