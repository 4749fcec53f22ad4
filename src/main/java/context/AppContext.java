package context;

import android.app.Application;
import android.content.Context;

import app.sdk.core.AppState;

/** The application and its context, for the code that runs outside an activity. */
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
}
