package app.analytics2;

/**
 * The user's stored id and token (-1 and empty until the app has them), user name, launch source and
 * channel, read from the analytics preferences under StorageKeys' keys.
 */
public class StoredSettings {

    public static long getStoredLong() {
        return AppUtils.readLong(AppContextHolder.getAppContext(), StorageKeys.mm2UidLongKey, -1L);
    }

    public static String getStoredString() {
        return AppUtils.readString(AppContextHolder.getAppContext(), StorageKeys.mm2UidTokenKey, "");
    }

    public static String getStoredText() {
        return AppUtils.readString(AppContextHolder.getAppContext(), StorageKeys.uidKey, "");
    }

    public static long getAppSource() {
        return AppUtils.readLong(AppContextHolder.getAppContext(), StorageKeys.launcherIdKey, -1L);
    }

    public static String getChannel() {
        return AppConfig.getInstance().getAppChannel();
    }
}
