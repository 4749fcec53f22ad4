/*
 * Sets up AppLovin MAX mediation and the app's ad managers from ids passed in or read from a
 * settings map, and forwards activity lifecycle events to the two app-open ad singletons.
 * initializeWithSettings picks ad unit ids from the map, possibly swapping them for alternate ids,
 * then calls initialize. That creates and starts the SDK through initializeAppLovin, hands ids to
 * the rewarded, interstitial, banner and app-open managers, and finally reports SDK details to
 * Analytics. The settings map and completion listener saved by initializeWithSettings are static
 * and are read later by applyPrivacySettings and the SDK init callback. The SDK instance lives in
 * AppState, where the user-id retry task and showDebugger read it.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.ads7.AdCompletionCallback;
import app.ads7.AdHiddenCallback;
import app.ads7.AppOpenAdController;
import app.ads7.AppOpenAdManager;
import app.ads7.BannerManager;
import app.ads7.BannerPopupManager;
import app.ads7.InterstitialAdManager;
import app.ads7.InterstitialManager;
import app.ads7.RewardedAdManager;
import app.ads7.RewardedManager;
import app.analytics2.Analytics;
import app.analytics2.DebugLog;
import app.analytics2.StoredSettings;
import ads.AdRevenueReporter;
import strings.StringDecoder;

public class AppLovinInitializer {

    /**
     * Set only by initializeWithSettings and invoked when the SDK reports it has initialized; if
     * only initialize is called it stays null and nothing is notified.
     */
    private static AdCompletionCallback listener;
	/**
	 * Compared with currentValue by isCurrentValue.
	 */
	private static String expectedValue = StringDecoder.decode(new byte[]{}, "");
	private static final String label = StringDecoder.decode(new byte[]{}, "");
    /**
     * Null until initializeWithSettings stores the caller's map; applyPrivacySettings returns
     * early while it is null.
     */
    private static Map<String, String> settings = null;
    private static String currentValue = StringDecoder.decode(new byte[]{}, "");
    /**
     * Shared by every run of retryUserIdTask and never reset, so the cap holds for the whole
     * process, not per scheduling.
     */
    private static int retryCount = 0;
    // Retries until a stored user id is available, at most 8 runs
    private static final Runnable retryUserIdTask = new Runnable() {
        @Override
        public void run() {
            // The count rises before the check, so runs 1 to 7 look up the id and the 8th returns
            // at once without reposting.
            retryCount++;
            if (retryCount >= 8) return;

            String userId = StoredSettings.getStoredText();
            if (!TextUtils.isEmpty(userId)) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                // The task can run before or after initializeAppLovin has stored the SDK, so a
                // missing instance is skipped rather than dereferenced.
                if (AppState.getAppLovinSdk() != null) {
                    AppState.getAppLovinSdk().setUserIdentifier(userId);
                }
            } else {
                // Reposts itself with a 2000 ms delay; a found id ends the loop because that
                // branch does not repost, and the count cap ends it otherwise.
                AppState.getMainHandler().postDelayed(retryUserIdTask, 2000L);
            }
        }
    };

    private static AdHiddenCallback callback = null;

	public static void onCreate(Activity activity) {
        // Stores the activity in AppState for code that needs the current activity.
        AppState.setCurrentActivity(activity);
	}
	
	public static void onStart() {
        // Each lifecycle hook forwards to both app-open singletons, always AppOpenAdManager first
        // and AppOpenAdController second.
        AppOpenAdManager.getInstance().reload();
        AppOpenAdController.getInstance().reload();
	}

	public static void onResume(@NonNull Activity activity) {
        AppOpenAdManager.getInstance().attachActivity(activity);
        AppOpenAdController.getInstance().attachActivity(activity);
	}

	public static void onPause(@NonNull Activity activity) {
        AppOpenAdManager.getInstance().setActivity(activity);
        AppOpenAdController.getInstance().setActivity(activity);
	}

	private static void onStop() {
        AppOpenAdManager.getInstance().initialize();
        AppOpenAdController.getInstance().initialize();
	}

	public static void onActivityDestroyed(@NonNull Activity activity) {
	}

	public static void onActivityStarted(@NonNull Activity activity) {
	}
	
	/**
	 * Does nothing until initializeAppLovin has put an SDK instance into AppState.
	 */
	public static void showDebugger(Activity activity) {
        if (AppState.getAppLovinSdk() != null) {
            AppState.getAppLovinSdk().showMediationDebugger();
        }
	}

	/**
	 * The SDK is created first so AppState holds it before anything else runs; the Amazon app id
	 * is used only by initializeAppLovin, and the three Amazon slot ids reach the managers only
	 * when enableAmazon is true.
	 */
	public static void initialize(Application application, String sdkKey, String rewardedId, 
			String interstitialId, String bannerId, String appOpenId, 
			String amazonAppId, String bannerSlotId, String rewardedSlotId, String interstitialSlotId,
			String appodealApiKey, String appodealMetadata, 
			String privacyPolicyUrl, boolean enableTermsPrivacyFlow, boolean enableAmazon) {
		
		// Chooses between the two branches near the end of this method.
		boolean isDebug = PrefsUtils.isDebuggable(application);
        AppState.setAppContext(application);
		
		// Chain initialization
		initializeAppLovin(application, sdkKey, privacyPolicyUrl, enableTermsPrivacyFlow, enableAmazon, amazonAppId);
		// Analytics is set up here, before reportSdkInfo runs at the end, so the events it logs go
		// through an initialized Analytics.
		Analytics.initWithDefaults(application);
		// Ids are passed through as given, including null or empty values read from a map.
		RewardedManager.getInstance().setAdUnitId(rewardedId);
		InterstitialAdManager.getInstance().withAdUnitId(interstitialId);
		BannerManager.getInstance().setAdUnitId(bannerId);
		
		// Amazon slot settings are applied after the plain ad unit ids, and only when enableAmazon
		// is true.
		if (enableAmazon) {
			RewardedManager.getInstance().setCustomData(enableAmazon, rewardedSlotId);
			InterstitialAdManager.getInstance().configure(enableAmazon, interstitialSlotId);
			BannerManager.getInstance().setAdaptiveConfig(enableAmazon, bannerSlotId);
		}
		
		// The app-open manager gets the application before its ad unit id.
		AppOpenAdManager.getInstance().withApplication(application).setAdUnitId(appOpenId);
		
		StringDecoder.decode(new byte[]{}, "");
		
		if (isDebug) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        } else {
            // Runs only when the id is non-empty and longer than 6 characters, so the 5-character
            // substring cannot go out of range.
            if (!TextUtils.isEmpty(rewardedId) && rewardedId.length() > 6) {
                StringDecoder.decode(new byte[]{}, "");
                rewardedId.substring(0, 5);
            }
        }
        // Runs last, after the SDK and Analytics are in place.
        reportSdkInfo(application);
	}

    // Each lookup is reported on its own; a failing one does not stop the rest
    private static void reportSdkInfo(Application application) {
        // The outer try covers the calls outside the inner blocks, such as the first trackEvent
        // calls.
        try {
            trackEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            trackEvent(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

            try {
                // Each lookup loads a class by name through reflection, so a library absent at
                // runtime gives ClassNotFoundException; it is printed and the next lookup still
                // runs.
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""), Context.class);
                // setAccessible lets a non-public member be called.
                method.setAccessible(true);
                // invoke with a null target works only for a static method; a non-String result
                // throws ClassCastException, which is caught here like any other failure.
                String value = (String) method.invoke(null, application.getApplicationContext());
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            trackEvent(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                // Reads a static field the same way; get(null) needs the field to be static.
                Field field = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
                field.setAccessible(true);
                String value = (String) field.get(null);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                String value = (String) method.invoke(null);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                String value = (String) method.invoke(null);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                String value = (String) method.invoke(null);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                String value = (String) method.invoke(null);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Two steps: a static call returns an object, then a no-argument method declared
                // on a second class is called on that object to get the string.
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                method.setAccessible(true);
                Object result = method.invoke(null);
                Class<?> resultClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
                Method valueMethod = resultClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
                String value = (String) valueMethod.invoke(result);
                trackEvent(StringDecoder.decode(new byte[]{}, ""), value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs key and value into a two-entry map under fixed decoded keys and logs one Analytics
     * event per call; HashMap accepts a null value, so a failed lookup result can still be sent.
     */
    private static void trackEvent(final String key, final String value) {
        // Double-brace initialization creates an anonymous HashMap subclass whose instance
        // initializer adds the entries.
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put(StringDecoder.decode(new byte[]{}, ""), key);
            put(StringDecoder.decode(new byte[]{}, ""), value);
        }};
        Analytics.logMapEvent(StringDecoder.decode(new byte[]{}, ""), params);
    }

	public static void initializeWithSettings(Application application, String applovinKey,
			Map<String, String> settings, boolean disabledAutoRefresh,
			String privacyPolicyUrl, boolean enableTermsPrivacyFlow,
			boolean enableAmazon, AdCompletionCallback callback) {

        // Saved for applyPrivacySettings; the listener is saved before initialize starts the SDK,
        // so the init callback can reach it.
        AppLovinInitializer.settings = settings;
		listener = callback;

		// Map.get returns null for absent keys, and those nulls flow unchanged to the managers.
		String activeRewarded = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String activeInterstitial = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String activeBanner = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String activeAppOpen = settings.get(StringDecoder.decode(new byte[]{}, ""));
		
		String qualityRewarded = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String qualityInterstitial = settings.get(StringDecoder.decode(new byte[]{}, ""));
		
		String popupImage = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String appOpen = settings.get(StringDecoder.decode(new byte[]{}, ""));

		String configRewarded = null;
		String configInterstitial = null;
		String configBanner = null;
		String amazonAppId = null;

		if (enableAmazon) {
			amazonAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
			// Turns Amazon off locally when its app id is missing, so initialize skips both Amazon
			// registration and slot configuration even though the slot ids are still read.
			if (TextUtils.isEmpty(amazonAppId)) enableAmazon = false;
			
			configBanner = settings.get(StringDecoder.decode(new byte[]{}, ""));
			configRewarded = settings.get(StringDecoder.decode(new byte[]{}, ""));
			configInterstitial = settings.get(StringDecoder.decode(new byte[]{}, ""));
		}

		// Alternate ids replace all four primary ids, app-open included, only when auto refresh is
		// disabled and at least one of the three checked values is non-default; with
		// disabledAutoRefresh false the primary ids are kept whatever the map holds.
		if (disabledAutoRefresh && hasNonDefaultValue(settings)) {
			activeRewarded = settings.get(StringDecoder.decode(new byte[]{}, ""));
			activeInterstitial = settings.get(StringDecoder.decode(new byte[]{}, ""));
			activeBanner = settings.get(StringDecoder.decode(new byte[]{}, ""));
			activeAppOpen = settings.get(StringDecoder.decode(new byte[]{}, ""));
		}

		// The two Appodeal arguments are passed as null.
		initialize(application, applovinKey, activeRewarded, activeInterstitial, activeBanner, activeAppOpen, 
				   amazonAppId, configBanner, configRewarded, configInterstitial, null, null, 
				   privacyPolicyUrl, enableTermsPrivacyFlow, enableAmazon);
				   
		// Runs after initialize, so the second manager set is configured after the SDK has been
		// created.
		initServices(application, qualityRewarded, qualityInterstitial, popupImage, appOpen);
	}

	public static void readSettings(Application application, Map<String, String> settings, boolean enabled) {
		String firstValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String secondValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String thirdValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String fourthValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String fifthValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String sixthValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
	}

	public static void initServices(Application application, String rewarded, String interstitial, 
								    String popupImage, String appOpen) {
		// As with AppOpenAdManager in initialize, the controller gets the application before its
		// ad unit id.
		AppOpenAdController.getInstance().withApplication(application).setAdUnitId(appOpen);
		BannerPopupManager.getInstance().setCustomData(popupImage);
		RewardedAdManager.getInstance().setAdUnitId(rewarded);
		InterstitialManager.getInstance().setAdUnitId(interstitial);
	}

	private static void initializeAppLovin(Application application, String key, String privacyPolicyUrl,
										   boolean enableTermsPrivacyFlow, boolean enableAmazon, String amazonAppId) {
		
		// This local settings object shadows the static settings map inside this method.
		AppLovinSdkSettings settings = new AppLovinSdkSettings(application);
		// Verbose SDK logging only on debuggable builds.
		if (PrefsUtils.isDebuggable(application)) settings.setVerboseLogging(true);

		// The terms and privacy flow is turned on only when the flag is set and the URL is
		// non-empty; with the flag set but no URL the SDK's own default is left in place.
		if (enableTermsPrivacyFlow && !TextUtils.isEmpty(privacyPolicyUrl)) {
			settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
			settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(privacyPolicyUrl));
		}

        // The instance is stored in AppState before initializeSdk so the init callback, the retry
        // task and showDebugger can reach it.
        AppLovinSdk sdk = AppLovinSdk.getInstance(key, settings, application);
        sdk.setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
        AppState.setAppLovinSdk(sdk);

		try {
			// Amazon registration sits inside the same try as initializeSdk, so an exception here
			// also skips SDK initialization and the user id step below.
			if (enableAmazon && !TextUtils.isEmpty(amazonAppId)) {
				AdRegistration.getInstance(amazonAppId, application);
				AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
				AdRegistration.setMRAIDSupportedVersions(new String[]{
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "")});
				AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
				// Testing mode and logging for the Amazon SDK are turned on only while DebugLog is
				// enabled.
				if (DebugLog.isEnabled()) {
					AdRegistration.enableTesting(true);
					AdRegistration.enableLogging(true);
				}
			}

            // The callback fires asynchronously once the SDK is ready and reads listener at that
            // moment.
            sdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
			
			// A stored id is applied at once; otherwise retryUserIdTask polls for it every 2
			// seconds, up to the cap in that task.
			String storedId = StoredSettings.getStoredText();
			if (!TextUtils.isEmpty(storedId)) {
				StringDecoder.decode(new byte[]{}, "");
				sdk.setUserIdentifier(storedId);
			} else {
                AppState.getMainHandler().postDelayed(retryUserIdTask, 2000L);
            }
		} catch (Exception e) {}
	}

	/**
	 * Returns true as soon as one of the three values is non-empty and differs from its default; a
	 * missing key gives null, which TextUtils.isEmpty treats as empty, so it is skipped. Example:
	 * r null, i equal to its default, b some other non-empty id gives true at the third check.
	 */
	private static boolean hasNonDefaultValue(Map<String, String> settings) {
		String r = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String i = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String b = settings.get(StringDecoder.decode(new byte[]{}, ""));

		if (!TextUtils.isEmpty(r) && !TextUtils.equals(r, StringDecoder.decode(new byte[]{}, ""))) return true;
		if (!TextUtils.isEmpty(i) && !TextUtils.equals(i, StringDecoder.decode(new byte[]{}, ""))) return true;
		if (!TextUtils.isEmpty(b) && !TextUtils.equals(b, StringDecoder.decode(new byte[]{}, ""))) return true;

		return false;
	}

	/**
	 * With overrideKeys false the primary ids are reapplied; with it true the alternate ids are
	 * used only if hasNonDefaultValue holds, and otherwise the method returns without touching any
	 * manager.
	 */
	public static void applyPrivacySettings(boolean overrideKeys) {
        StringDecoder.decode(new byte[]{}, "");
		if (settings == null) return;
		
		String r = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String i = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String bid = settings.get(StringDecoder.decode(new byte[]{}, ""));
		String open = settings.get(StringDecoder.decode(new byte[]{}, ""));

		if (overrideKeys) {
			if (hasNonDefaultValue(settings)) {
				r = settings.get(StringDecoder.decode(new byte[]{}, ""));
				i = settings.get(StringDecoder.decode(new byte[]{}, ""));
				bid = settings.get(StringDecoder.decode(new byte[]{}, ""));
				open = settings.get(StringDecoder.decode(new byte[]{}, ""));
			} else {
                return;
            }
		}

		// Rewarded and banner get setAdUnitIdAndLoad, while interstitial and app-open get
		// withAdUnitId.
		RewardedManager.getInstance().setAdUnitIdAndLoad(r);
		InterstitialAdManager.getInstance().withAdUnitId(i);
		BannerManager.getInstance().setAdUnitIdAndLoad(bid);
		AppOpenAdManager.getInstance().withAdUnitId(open);
	}
	
	/**
	 * A single slot: a new callback replaces the earlier one, and null clears it.
	 */
	public static void setCallback(AdHiddenCallback cb) {
		callback = cb;
	}

	/**
	 * No-op when no callback has been set.
	 */
	public static void notifyCallback(String adType) {
		if (callback != null) {
			callback.onAdHidden(adType);
		}
	}

	/**
	 * Passes the event straight to AdRevenueReporter.
	 */
	public static void logEvent(String eventName, String adName, Object info) {
		AdRevenueReporter.reportAdEventFromObject(eventName, adName, info);
	}

	public static String getMediationName() {
		return StringDecoder.decode(new byte[]{}, "");
	}

	public static boolean isCurrentValue() {
		// TextUtils.equals is null-safe and treats two nulls as equal.
		return TextUtils.equals(currentValue, expectedValue);
	}

	public static void setCurrentValue(String val) {
		// Replaces the value that isCurrentValue compares against expectedValue.
		currentValue = val;
		StringDecoder.decode(new byte[]{}, "");
	}
}
