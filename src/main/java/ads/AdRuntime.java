package ads;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.runtime.PrefsUtils;
import app.sdk.core.AppState;

/**
 * What the ad code shares: the app's context, whether the ad SDK is initialised, whether the app is a
 * debug build (its test mode, in which the house ads' show limits start again at each config), and
 * the Facebook app-events logger.
 */
public class AdRuntime {

    public static Context getContext() {
        return AppState.getApplication();
    }

    /** The app-events logger, null while the Facebook SDK is not initialised (this app never initialises it). */
    public static AppEventsLogger getLogger() {
        return FacebookSdk.isInitialized() ? AppEventsLogger.newLogger(getContext()) : null;
    }

    public static boolean isInitialized() {
        return app.runtime.AppState.getAppLovinSdk() != null && app.runtime.AppState.getAppLovinSdk().isInitialized();
    }

    public static boolean isDebuggable(Context context) {
        return PrefsUtils.isDebuggable(context);
    }

    public static boolean isTestMode(Context context) {
        return isDebuggable(context);
    }

    public static boolean isResetEnabled() {
        return isDebuggable(getContext());
    }
}
