package api;

import android.app.Activity;

import ad.mediation.NativeAdapter;
import ad.mediation.SecondaryAdAdapter;
import ads.AdRuntime;
import app.ads.AdLoadListener2;
import app.ads.InterstitialListener;

/**
 * The fallback of the cached tiers (ad.mediation.BackupBiddingAdapter, ad.mediation.BannerAdapter):
 * the AppLovin rewarded ad for the interstitial tier and the AppLovin interstitial for the banner
 * tier, through their tiers' adapters, which tell the listener given.
 */
public class Sdk {
    private static NativeAdapter interstitialTier;
    private static SecondaryAdAdapter bannerTier;

    private static NativeAdapter interstitialTier() {
        if (interstitialTier == null)
            interstitialTier = new NativeAdapter(AdRuntime.getContext(), "");
        return interstitialTier;
    }

    private static SecondaryAdAdapter bannerTier() {
        if (bannerTier == null)
            bannerTier = new SecondaryAdAdapter(AdRuntime.getContext(), "");
        return bannerTier;
    }

    public static void addCallback(InterstitialListener listener) {
        interstitialTier().setListener(listener);
    }

    public static boolean isSwitchOn(String placement) {
        return interstitialTier().isLoaded();
    }

    public static void trackScreen(Activity activity, String placement) {
        interstitialTier().show(activity, placement);
    }

    public static void addListener(AdLoadListener2 listener) {
        bannerTier().setListener(listener);
    }

    public static boolean hasKey(String placement) {
        return bannerTier().isLoaded();
    }

    public static void endScreen(Activity activity, String placement) {
        bannerTier().show(activity, placement);
    }
}
