/*
 * Holds process-wide static state for the SDK: the Application, the top activity, foreground and
 * started flags, a cached opt-in value, a once-per-day flag, loaded user info and the session
 * start time. init has to assign the Application before isOptedIn and checkDayChanged can read
 * stored values, because both reach storage through getApplication. The public setters and getters
 * expose the flags to the rest of the program.
 */
package app.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.analytics3.SessionClock;
import app.device.AppHelper;
import strings.StringDecoder;
import user.UserInfo;

public class AppState {

    /**
     * Created at class load on the main Looper, so anything posted to it runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean debugEnabled = false;
    public static boolean optInDefault = false;
    private static boolean dayChanged = false;
    private static boolean started = false;
    private static boolean foreground = false;
    /**
     * Null means the stored value has not been read yet in this process; after the first read it
     * is never reassigned.
     */
    private static Boolean optInCache = null;
    /**
     * Set at class load and reset by init, so getElapsedTime counts from init once init has run.
     */
    private static long startTime = System.currentTimeMillis();
    @SuppressLint("StaticFieldLeak")
    private static Application application = null;
    @SuppressLint("StaticFieldLeak")
    private static Activity topActivity = null;
    private static UserInfo userInfo = null;

    /**
     * The Application is stored first because checkDayChanged and isOptedIn on the next lines read
     * preferences through getApplication.
     */
    public static void init(Application appLication) {

        application = appLication;
        dayChanged = checkDayChanged();
        started = true;
        isOptedIn();
        startTime = System.currentTimeMillis();
        SessionClock.getInstance().restart();
        loadUserInfo(appLication);
    }

    private static void loadUserInfo(Context context) {

        String metaDataUserInfo = AppHelper.getMetaDataString(context, StringDecoder.decode(new byte[]{}, ""));
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");

        // TextUtils.isEmpty treats null as empty, so a missing value and one equal to the decoded
        // comparison string both leave userInfo unchanged.
        if (!TextUtils.isEmpty(metaDataUserInfo)
                && !TextUtils.equals(metaDataUserInfo, StringDecoder.decode(new byte[]{}, ""))) {
            setUserInfo(UserInfo.load(context));
        }
    }

    public static void setStarted(boolean start) {
        started = start;
    }

    public static void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    public static void setForeground(boolean foregroundFlag) {
        foreground = foregroundFlag;
    }

    private static void setUserInfo(UserInfo userInf) {
        userInfo = userInf;
    }

    public static boolean isInBackground() {
        return !foreground;
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    /**
     * On the first call it reads a stored boolean that defaults to true, and when the result is
     * true it writes false under a decoded key; later calls return the cached value without
     * touching storage.
     */
    public static boolean isOptedIn() {

        if (optInCache == null) {
            optInCache = AppHelper.getBoolean2(getApplication(), StringDecoder.decode(new byte[]{}, ""), Boolean.TRUE);
            if (optInCache) {
                AppHelper.saveBoolean(getApplication(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return optInCache;
    }

    private static boolean checkDayChanged() {
        long previousTime = AppHelper.getLong2(getApplication(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long currentTime = System.currentTimeMillis();
        // Integer division by 86,400,000 ms turns each time into a UTC day number; a stored 0
        // gives day 0 while 1,700,000,000,000 ms gives day 19,675, so they differ, the current
        // time is saved and true is returned. Two times in the same UTC day give equal numbers,
        // and nothing is written.
        if ((int) (currentTime / 86400000L) != (int) (previousTime / 86400000L)) {
            AppHelper.saveLong(getApplication(), StringDecoder.decode(new byte[]{}, ""), currentTime);
            return true;
        }
        return false;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean isStarted() {
        return started;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static boolean isDayChanged() {
        return dayChanged;
    }

    public static long getElapsedTime() {
        return (System.currentTimeMillis() - AppState.getStartTime());
    }

    /** The remote config's app-open switch, which this build never fetches: on, as AppFlags.isEnabled. */
    public static boolean isAppOpenEnabled() {
        return AppFlags.isEnabled();
    }
}
