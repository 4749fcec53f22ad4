package util;

import android.util.Log;

/**
 * Writes a caught failure to the log, as an error or as a warning.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void warn(Throwable t) {
        Log.w(TAG, String.valueOf(t.getMessage()), t);
    }
}
