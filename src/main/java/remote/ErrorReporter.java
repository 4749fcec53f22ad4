package remote;

import android.content.Context;
import android.util.Log;

/**
 * Reports a failed exchange with the event server to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Context context, String message) {
        Log.w(TAG, message);
    }
}
