/*
 * Static holder for references used across the process: a main-thread Handler, the current
 * Activity, the application Context and the AppLovin SDK instance. Each getter returns whatever
 * its setter last stored, or null before any call. No synchronization guards these fields.
 */
package app.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

public class AppState {

    /**
     * Created at class load and bound to the main Looper, so anything posted to it runs on the UI
     * thread whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context getAppContext() {
        return appContext;
    }
    // ===================== 共享数据 =====================

    /**
     * AppLovin SDK 实例
     */
    private static AppLovinSdk appLovinSdk;

    /**
     * 当前 Activity
     */
    private static Activity currentActivity;

    /**
     * 全局 Context
     */
    private static Context appContext;


    // ===================== Getter =====================

    /**
     * 获取当前 Activity
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 获取 AppLovin SDK 实例
     */
    public static AppLovinSdk getAppLovinSdk() {
        return appLovinSdk;
    }


    // ===================== Setter =====================

    /**
     * 设置当前 Activity
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 设置全局 Context
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * 设置 AppLovin SDK 实例
     */
    public static void setAppLovinSdk(AppLovinSdk sdk) {
        appLovinSdk = sdk;
    }
}
