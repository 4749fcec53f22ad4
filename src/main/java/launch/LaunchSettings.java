package launch;

import android.text.TextUtils;

import app.ads7.AppOpenAdManager;

/** What the server's config sets for the app's launch: the ad unit of the app-open ad. */
public class LaunchSettings {
    private static final LaunchSettings instance = new LaunchSettings();

    public static LaunchSettings getInstance() {
        return instance;
    }

    public void apply(String startUnitId) {
        if (!TextUtils.isEmpty(startUnitId)) AppOpenAdManager.getInstance().withAdUnitId(startUnitId);
    }
}
