package game;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;

import java.util.HashMap;
import java.util.Map;

import app.ads7.AdCompletionCallback;
import app.ads7.AppOpenAdManager;
import app.ads7.BannerManager;
import app.ads7.InterstitialAdManager;
import app.ads7.RewardedManager;
import app.ads3.AdSdkInitializer;
import app.analytics2.Analytics;
import app.crypto.ActivityHelper;
import app.device.AppHelper;
import app.runtime.AppLovinInitializer;
import app.plugins.BaseModule;
import app.plugins.ModuleManager;
import app.runtime.AppState;
import com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo.BigoMediationAdapter;

/**
 * The game's ads: init starts the ad SDK and the AppLovin managers (their key and unit ids are
 * settings of this build, manifest meta-data, as the app's own are not in its code) and tells the
 * callback; the game's calls then load and show the rewarded, interstitial, banner and app-open ads
 * by placement. The remote config's ad sections are kept here by name.
 */
public class GameCenter {
    private static final GameCenter instance = new GameCenter();
    private final Map<String, String> config = new HashMap<>();
    private boolean initialized = false;
    private boolean adShowing = false;
    private boolean adClicked = false;
    private boolean resumeSuppressed = false;
    private boolean dialogVisible = false;

    public static GameCenter getInstance() {
        return instance;
    }

    public void init(Application app, AdCompletionCallback callback) {
        AppLovinInitializer.initialize(app, setting(app, "APPLOVIN_SDK_KEY"),
                setting(app, "REWARDED_UNIT"), setting(app, "INTERSTITIAL_UNIT"), setting(app, "BANNER_UNIT"),
                setting(app, "APP_OPEN_UNIT"), null, null, null, null, null, null, null, false, false);
        AppLovinInitializer.initServices(app, setting(app, "REWARDED_UNIT_2"), setting(app, "INTERSTITIAL_UNIT_2"),
                setting(app, "BANNER_UNIT_2"), setting(app, "APP_OPEN_UNIT_2"));
        initModules(app);
        // the tiers of the ads the game and AdsManager reach through app.ads2.AdController
        mediation.AdManager.getInstance().initAds();
        initialized = true;
        if (callback != null) callback.onComplete();
    }

    /**
     * The ad modules: Bigo's, registered under its adapter's name, which each plugin initializer
     * initialises with the network's app id and slots (settings of this build, as GameCenter's units).
     */
    private static void initModules(Application application) {
        BaseModule bigo = new BigoMediationAdapter();
        ModuleManager.getInstance().register(bigo);
        String name = bigo.getAdapterName();
        String appId = setting(application, "BIGO_APP_ID");
        AdSdkInitializer.getInstance().initialize(application, name, appId);
        app.ads4.AdInitializer.getInstance().initialize(application, name, appId);
        app.ads5.AdManager.getInstance().init(application, name, appId);
        app.ads6.AdInitializer.getInstance().init(application, name);
        app.ads8.AdManager.getInstance().init(application, name, setting(application, "BIGO_INTERSTITIAL_SLOT"), setting(application, "BIGO_REWARDED_SLOT"));
    }

    private static String setting(Application app, String name) {
        return AppHelper.getMetaDataString(app, app.getPackageName() + "." + name);
    }

    private static Activity activity() {
        return ActivityHelper.getCurrentActivity();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isEnabled() {
        return AppState.getAppLovinSdk() != null;
    }

    /** Whether an app-open ad is ready to show. */
    public boolean isAvailable() {
        return AppOpenAdManager.getInstance().isReady();
    }

    public void showPending() {
        AppOpenAdManager.getInstance().showAd();
    }

    /** Whether a rewarded ad is ready for the placement. */
    public boolean hasAd(String placement) {
        return RewardedManager.getInstance().isReady(placement);
    }

    /** Whether an interstitial is ready for the placement. */
    public boolean isPlacementReady(String placement) {
        return InterstitialAdManager.getInstance().isReady(placement);
    }

    public void trackRequest(String placement) {
        Analytics.reportEvent(placement);
    }

    public void showRewardedAd(String placement) {
        if (activity() != null) RewardedManager.getInstance().show(activity(), placement);
    }

    public void showInterstitialAd(String placement) {
        if (activity() != null) InterstitialAdManager.getInstance().showAd(activity(), placement);
    }

    public void loadAd(String placement) {
        if (activity() != null) RewardedManager.getInstance().loadAd(activity());
    }

    public void preloadAd(String placement) {
        if (activity() != null) InterstitialAdManager.getInstance().loadForActivity(activity());
    }

    public void refreshAd(String placement) {
        if (activity() != null) BannerManager.getInstance().show(activity(), Gravity.BOTTOM);
    }

    public void showBannerAt(int gravity) {
        if (activity() != null) BannerManager.getInstance().show(activity(), gravity);
    }

    public void showAdAt(Activity activity, String placement, int x, int y, int width, int height) {
        if (activity != null) BannerManager.getInstance().show(activity, Gravity.TOP | Gravity.START);
    }

    public void setButtonVisible(String name, boolean visible) {
        if (!visible) hideAd(name);
    }

    public void hideAd(String placement) {
        BannerManager.getInstance().destroy();
    }

    public void destroyAd(String placement) {
        BannerManager.getInstance().destroy();
    }

    public void closeAd() {
        BannerManager.getInstance().destroy();
    }

    public void setRawConfig(String json) { config.put("raw", json); }

    public void setPlacements(String json) { config.put("placements", json); }

    public void setExtras(String json) { config.put("extras", json); }

    public void setAdConfig(String json) { config.put("adConfig", json); }

    public void setAdGroups(String json) { config.put("adGroups", json); }

    public void setRules(String json) { config.put("rules", json); }

    public void setOptions(String json) { config.put("options", json); }

    public void setEntries(String json) { config.put("entries", json); }

    /** Takes on the features the config turned on: the ad units again, as initialised. */
    public void refreshFeatures() {
        AppLovinInitializer.applyPrivacySettings(false);
    }

    /** Whether a full-screen ad is up, and whether the user went off through an ad's click. */
    public boolean isAdShowing() { return adShowing; }

    public void setAdShowing(boolean showing) { adShowing = showing; }

    public boolean isAdClicked() { return adClicked; }

    public void setAdClicked(boolean clicked) { adClicked = clicked; }

    public boolean isResumeSuppressed() { return resumeSuppressed; }

    public void setResumeSuppressed(boolean suppressed) { resumeSuppressed = suppressed; }

    /** A house-ad dialog (app.dialogs.AdDialog) is up: no app-open ad comes over it. */
    public void setDialogVisible(boolean visible) { dialogVisible = visible; }

    public boolean isAppOpenBlocked() { return dialogVisible; }
}
