package ads;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import app.sdk.core.AppState;

/** What the ad code shares: the app's context and the Facebook app-events logger. */
public class AdRuntime {

    public static Context getContext() {
        return AppState.getApplication();
    }

    /** The app-events logger, null while the Facebook SDK is not initialised (this app never initialises it). */
    public static AppEventsLogger getLogger() {
        return FacebookSdk.isInitialized() ? AppEventsLogger.newLogger(getContext()) : null;
    }
}
