/*
 * Singleton that loads and shows one full-screen app-open ad through the MAX SDK held in AppState,
 * configured by chained calls that set the Application and the ad unit ID. initialize, reload and
 * showAd reach loadAd directly or through maybeLoad, and none of them does ad work until an
 * Application is set and the SDK reports itself initialized. loadAd builds a new MaxAppOpenAd with
 * a listener when none exists, the current one is not ready, or its network is blocked, then
 * requests a load. The listener records the loaded network name, toggles the shared isShowing
 * flag, reports display and click events to AdRevenueReporter, forwards events to the optional
 * listener, and starts a new load after the ad is hidden or fails to display.
 */
package app.ads7;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ads.AdRevenueReporter;
import app.runtime.AppState;
import strings.StringDecoder;

/**
 * App Open Ad Manager (Singleton)
 */
public class AppOpenAdController {
    private static final String tag = StringDecoder.decode(new byte[]{},
            "");
    /**
     * Current ad object; loadAd replaces it, and withAdUnitId nulls it so the next load is built
     * with the new ID.
     */
    private MaxAppOpenAd appOpenAd;
    /**
     * Static flag set by onAdDisplayed and cleared by onAdHidden; while true, maybeLoad skips
     * loading and showAd loads instead of showing.
     */
    private static boolean isShowing = false;
    private static AppOpenAdController instance = new AppOpenAdController();
    private Application application;
    private String adUnitId = "";
    /**
     * Must be non-null for isReady to return true.
     */
    private Activity activity = null;
    private AdEventListener listener = null;

    /**
     * Network of the last loaded ad; it is null before any load and is reset after display or
     * display failure.
     */
    private String networkName = null;
    /**
     * Holds true when setAutoShow received 0; when false, isNetworkBlocked can report the loaded
     * ad as blocked.
     */
    private boolean autoShow = true;
    /**
     * Set by initialize to whether the SDK was ready, so a repeated initialize returns early;
     * every path that finds the SDK uninitialized resets it to false.
     */
    private boolean loading = false;

    private AppOpenAdController() {}

    private boolean isSdkInitialized() {
        return AppState.getAppLovinSdk() != null && AppState.getAppLovinSdk().isInitialized();
    }

    public void setActivity(@NonNull Activity MainActivity) {
        this.activity = MainActivity;
    }

    /**
     * Clears the activity whichever activity is passed, so isReady turns false.
     */
    public void clearActivity(@NonNull Activity MainActivity) {
        this.activity = null;
    }

    public boolean isReady() {
        return this.appOpenAd != null && this.appOpenAd.isReady() && this.activity != null;
    }

    public static AppOpenAdController getInstance() {
        return instance;
    }

    public AppOpenAdController withApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Stores the ID without the checks in withAdUnitId, so an ad already built for an earlier ID
     * is kept.
     */
    public AppOpenAdController setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ignores an empty or unchanged ID; only a different non-empty ID replaces the stored one and
     * drops the current ad. Example: calling twice with the same ID leaves appOpenAd untouched on
     * the second call.
     */
    public AppOpenAdController withAdUnitId(String adUnitId) {

        if (TextUtils.isEmpty(adUnitId)) {

            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {

            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        this.adUnitId = adUnitId;
        StringDecoder.decode(new byte[]{}, "");
        this.appOpenAd = null; // Bắt buộc reset để tải lại theo ID mới
        return this;
    }

    public void attachActivity(@NonNull Activity Activity) {
        this.activity = Activity;
    }

    /**
     * Returns early unless the Application is set, the ad unit ID is non-empty and differs from a
     * decoded string, and the SDK is initialized; past these guards a load is always requested.
     */
    public void loadAd() {
        if (this.application == null)
            return;
        if (TextUtils.isEmpty(this.adUnitId)
                || TextUtils.equals(this.adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (!isSdkInitialized()) {
            this.loading = false;
            return;
        }
        // A ready, unblocked ad is reused and asked to load again; otherwise a fresh ad with a new
        // listener replaces it.
        if (this.appOpenAd == null || isNetworkBlocked() || !this.appOpenAd.isReady()) {
            this.appOpenAd = new MaxAppOpenAd(this.adUnitId, AppState.getAppLovinSdk());
            this.appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (ad != null) {
                        // Kept so isNetworkBlocked can judge this ad before it is shown.
                        networkName = ad.getNetworkName();
                    }
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    isShowing = true;
                    // With the name cleared, isNetworkBlocked returns false until another ad
                    // loads.
                    networkName = null;
                    AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
                    if (listener != null)
                        listener.onAdDisplayed("");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    isShowing = false;
                    // Starts loading the next ad as soon as this one closes, before the listener
                    // is told.
                    loadAd();
                    if (listener != null)
                        listener.onAdHidden("");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdRevenueReporter.reportAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
                    if (listener != null)
                        listener.onAdClicked("");
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    maxError.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    maxError.getMessage();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    networkName = null;
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    maxError.getCode();
                    StringDecoder.decode(new byte[]{}, "");
                    maxError.getMessage();
                    // Requests a replacement ad after a display failure.
                    loadAd();
                }
            });
        }

        StringDecoder.decode(new byte[]{}, "");
        this.appOpenAd.loadAd();
    }

    /**
     * Reports blocked only when autoShow is false and the normalized network name of the loaded ad
     * matches a fixed decoded string.
     */
    private boolean isNetworkBlocked() {
        // Ch?a có thông tin m?ng th́ khoan ch?n
        if (TextUtils.isEmpty(networkName))
            return false;
        return !this.autoShow && AdRevenueReporter.normalizeNetwork(networkName)
                .equals(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Loads only when nothing is on screen and the current ad is missing, not ready or blocked.
     */
    private void maybeLoad() {
        if (this.application == null)
            return;
        if (!isSdkInitialized()) {
            this.loading = false;
            return;
        }
        if (isShowing)
            return;
        if (this.appOpenAd == null || !this.appOpenAd.isReady() || isNetworkBlocked()) {
            loadAd();
        }
    }

    /**
     * Shows only if no ad is on screen, isReady holds and the network is not blocked; in every
     * other case, including while an ad is showing, it requests a load instead.
     */
    public void showAd() {
        if (this.application == null)
            return;
        if (!isSdkInitialized()) {
            this.loading = false;
            return;
        }
        if (!isShowing && isReady() && !isNetworkBlocked()) {
            this.appOpenAd.showAd();
        } else {
            loadAd();
        }
    }

    /**
     * Maps 0 to true and any other value to false; for example, setAutoShow(1) turns autoShow off,
     * which lets the network check block ads.
     */
    public void setAutoShow(int value) {
        this.autoShow = value == 0;
    }

    /**
     * Delegates to maybeLoad, so nothing loads while an ad is on screen.
     */
    public void reload() {
        StringDecoder.decode(new byte[]{}, "");
        maybeLoad();
    }

    /**
     * A second call returns early only if the SDK was initialized at the first call; otherwise
     * loading stays false and the next call tries again.
     */
    public void initialize() {
        if (this.loading)
            return;
        this.loading = isSdkInitialized();
        maybeLoad();
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

}
