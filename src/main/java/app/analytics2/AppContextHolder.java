package app.analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {
    private static final Handler mainHandler;
    private static Context appContext;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    public static Handler getMainHandler() {
        return mainHandler;
    }
    
    public static Context getAppContext() {
        return appContext;
    }
    
    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }
}
