/*
 * Reads and writes one private preferences file. With a null context, writes are skipped and reads
 * answer the default.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics preferences. A key may hold a value of another type (the keys are hidden strings
 * and can meet): a read then answers its default.
 */
public class AppUtils {
    private static final String PREFS_NAME = "analytics2";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        if (context != null) {
            // apply() writes to disk in the background, but a read made straight after already
            // sees the new value in memory.
            prefs(context).edit().putString(key, value).apply();
        }
    }

    public static void saveLong(Context context, String key, long value) {
        if (context != null) {
            prefs(context).edit().putLong(key, value).apply();
        }
    }

    public static String readString(Context context, String key, String defValue) {
        try {
            return context == null ? defValue : prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long readLong(Context context, String key, long defValue) {
        try {
            return context == null ? defValue : prefs(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int currentTimeSeconds() {
        // Dividing by 1000 drops the fraction of a second: 5,999 ms gives 5. The int cast
        // overflows once the seconds pass Integer.MAX_VALUE.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
