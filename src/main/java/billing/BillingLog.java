/*
 * Sends error and warning messages to Android's Log only while a global flag is on; debug and info
 * calls do nothing.
 */
package billing;

import android.util.Log;

/**
 * Simple logging wrapper guarded by a global toggle.
 */
class BillingLog {
    /**
     * Starts true, so messages are logged until setEnabled changes it.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void logDebug(String tag, String msg) {}

    public static void logError(String tag, String msg) {
        if( ! enabled )
            return;

        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {}

    public static void logWarn(String tag, String msg) {
        if( ! enabled )
            return;

        Log.w(tag, msg);
    }
}
