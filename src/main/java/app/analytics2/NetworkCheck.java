/*
 * Reports valid when the stored numeric setting is non-negative and the stored string setting is
 * non-empty.
 */
package app.analytics2;

import android.text.TextUtils;

public class NetworkCheck {
    static public boolean enabled = false;

    static public boolean isValid() {
        final long storedLong = StoredSettings.getStoredLong();
        final String storedString = StoredSettings.getStoredString();
        return storedLong >= 0L && !TextUtils.isEmpty(storedString);
    }
}
