/*
 * Static helpers for one SharedPreferences file, named after the package name plus a decoded
 * suffix. The file is opened on first use and cached. Every put method commits synchronously and
 * does nothing when the context is null. Every preference getter returns the caller's default when
 * the context is null. Package-info and manifest metadata lookups sit alongside them.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import strings.StringDecoder;


/**
 * Silences the lint warning about commit(), which every put method below uses; commit blocks until
 * the write is done.
 */
@SuppressLint("ApplySharedPref")
public class PrefsUtils {

    /**
     * Cached by the first getPrefs call; later contexts only serve as non-null checks and never
     * change which file is used.
     */
    private static SharedPreferences prefs;

    public static boolean isDebuggable(Context ctx) {
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * On API 28 and later, the long version code is converted to int through a string, so a code
     * above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
     */
    public static int getVersionCode(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
           return Integer.parseInt(String.valueOf(PrefsUtils.getPackageInfo(context).getLongVersionCode()));
        }else {
           return Integer.parseInt(String.valueOf(PrefsUtils.getPackageInfo(context).versionCode));
        }
    }

    /**
     * synchronized ensures that concurrent first calls open the file only once.
     */
    private synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName()+ StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * A null context turns the write into a silent no-op.
     */
    public static void putFloat2(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putLong2(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static float getFloat3(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getFloat(key, defValue);
    }

    public static int getInt3(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong3(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * Returns null when the package manager cannot find this app's own package; the exception is
     * only printed.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * defValue is unboxed for SharedPreferences.getBoolean, so a null default throws
     * NullPointerException whenever a context is given.
     */
    public static Boolean getBoolean3(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getBoolean(key, defValue);
    }

    /**
     * Returns null when the key is absent from the metadata bundle. Returns "" when any exception
     * occurs, including when the app declares no metadata and the bundle is null.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = applicationInfo.metaData;
            return bundle.getString(key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getString2(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context).getString(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean Value) {
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putBoolean(key, Value).commit();
    }


}
