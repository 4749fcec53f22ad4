package context;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.sdk.core.AppState;

/** The application and its context, for the code that runs outside an activity: whether the app is in front, its event logger. */
public class AppContext {

    public static Application getApplication() {
        return AppState.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context get() {
        return getApplication();
    }

    public static boolean isForeground() {
        return !AppState.isInBackground();
    }

    public static FirebaseAnalytics getEventLogger() {
        return FirebaseAnalytics.getInstance(getContext());
    }
}
