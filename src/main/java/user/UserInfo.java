package user;

import android.content.Context;

import app.analytics2.StoredSettings;

/** The signed-in user as the app keeps it: their id and token. */
public class UserInfo {
    public long id;
    public String token;

    public static UserInfo load(Context context) {
        UserInfo info = new UserInfo();
        info.id = StoredSettings.getStoredLong();
        info.token = StoredSettings.getStoredString();
        return info;
    }
}
