package app.device;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.ads7.BannerManager;
import app.permission.PermissionManager;
import app.runtime.PrefsUtils;
import app.sdk.core.AppState;

/**
 * The app's preferences (the store app.runtime.PrefsUtils keeps), its private files, and the small
 * device and screen helpers the SDK code and the game bridge share. A key may hold a value of
 * another type (the keys are hidden strings and can meet): a read then answers its default.
 */
public class AppHelper {
    private static final Random random = new Random();

    public static String getMetaDataString(Context context, String key) {
        return PrefsUtils.getMetaDataString(context, key);
    }

    public static boolean getBoolean2(Context context, String key, Boolean defValue) {
        try {
            return PrefsUtils.getBoolean3(context, key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static boolean readBoolean(Context context, String key, Boolean defValue) {
        return getBoolean2(context, key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PrefsUtils.putBoolean2(context, key, value);
    }

    public static long getLong2(Context context, String key, long defValue) {
        try {
            return PrefsUtils.getLong3(context, key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void saveLong(Context context, String key, long value) {
        PrefsUtils.putLong2(context, key, value);
    }

    public static int getInt2(Context context, String key, int defValue) {
        try {
            return PrefsUtils.getInt3(context, key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void saveInt(Context context, String key, int value) {
        PrefsUtils.putInt2(context, key, value);
    }

    public static float getFloat2(Context context, String key, float defValue) {
        try {
            return PrefsUtils.getFloat3(context, key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void saveFloat(Context context, String key, float value) {
        PrefsUtils.putFloat2(context, key, value);
    }

    /** A string kept with putSecureString. */
    public static String getStoredString(Context context, String key, String defValue) {
        try {
            return PrefsUtils.getString2(context, key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Keeps a string in the app's private preferences, where getStoredString reads it. */
    public static void putSecureString(Context context, String key, String value) {
        PrefsUtils.putString2(context, key, value);
    }

    /** A file of the app's private storage, "" when there is none; secure ones lie out of backups. */
    public static String readFile(Context context, String name, boolean secure) {
        try (InputStream in = new FileInputStream(new File(dir(context, secure), name))) {
            byte[] buffer = new byte[(int) new File(dir(context, secure), name).length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeFile(Context context, String name, String content, boolean secure) {
        try (OutputStream out = new FileOutputStream(new File(dir(context, secure), name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File dir(Context context, boolean secure) {
        return secure ? context.getNoBackupFilesDir() : context.getFilesDir();
    }

    /** A JSON object's entries as strings, null when the text is not one. */
    public static Map<String, String> parseMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static String normalizeSpaces(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return "none";
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** A deep link (a store page), the web page when no app takes it. */
    public static void openMarketOrUrl(Activity activity, String deepLink, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, url);
        }
    }

    /** The store page of a package, on the web when no store app takes it. */
    public static void openMarket(Activity activity, String packageName, String version) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Whether an ad shown with this chance (in percent) is to be shown this time. */
    public static boolean canShow(float percent) {
        return random.nextFloat() * 100f < percent;
    }

    public static void showBanner(Activity activity, String placement, int ratio) {
        if (activity != null) BannerManager.getInstance().show(activity, Gravity.BOTTOM);
    }

    /**
     * Asks for a permission for the game, which hears the answer with the request code
     * (app.permission.PermissionManager, from the activity's result). One the user refused for good
     * (kept under its name) is asked again once they come back from the app's settings page.
     */
    public static void setValue(Activity activity, String permission, int requestCode) {
        if (activity == null) return;
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && getBoolean2(activity, permission, Boolean.FALSE)) {
            PermissionManager.getInstance().setPendingAction(permission, requestCode);
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** Opens the usage-access settings; whether access was given goes to the game with the request code. */
    public static void setDefaultValue(Activity activity, int requestCode) {
        if (activity == null) return;
        PermissionManager.getInstance().setRequestPending(true);
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    /** Whether an app of this package is installed. */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the app may read the usage of apps (what isDefaultAvailable and the usage values need). */
    public static boolean isDefaultAvailable() {
        return hasUsageAccess();
    }

    public static float getFloatValue(String tag) {
        return getFloat2(AppState.getApplication(), tag, -1.0f);
    }

    public static boolean isFeatureEnabled(Context context, String name) {
        return getBoolean2(context, name, Boolean.FALSE);
    }

    public static boolean hasUsageAccess() {
        Context context = AppState.getApplication();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Asks for a permission the app does not hold yet. */
    public static void checkPermission(Activity activity, String permission) {
        if (activity != null && ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }
}
