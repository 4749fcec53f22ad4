package app.analytics2;

import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this installation: made once, then kept in the analytics preferences.
 */
public class SdkInfo {

    public static String getId() {
        String id = AppUtils.readString(AppContextHolder.getAppContext(), StorageKeys.cUuidKey, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AppUtils.saveString(AppContextHolder.getAppContext(), StorageKeys.cUuidKey, id);
        }
        return id;
    }
}
