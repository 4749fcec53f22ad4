/*
 * Keeps one process-wide boolean, false until setEnabled changes it, in a static field shared by
 * every caller of isEnabled.
 */
package app.device;

public class DebugFlags {
    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }
}
