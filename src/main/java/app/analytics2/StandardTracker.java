package app.analytics2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The primary event uploader: batches events and sends them with the device's details, so it needs
 * no signed-in user.
 */
class StandardTracker extends EventUploader {
    /** Manifest meta-data naming the event server where neither the game nor Analytics.init gave one. */
    static final String SERVER_SETTING = "com.galbenix.west.snap.EVENT_SERVER";

    @Override
    protected boolean isAsyncMode() {
        return true;
    }

    /** The server the game gave (uploadFile), else the one given to Analytics.init, else the setting. */
    @Override
    protected String getBaseUrl() {
        String url = super.getBaseUrl();
        if (TextUtils.isEmpty(url)) {
            url = ReportConfig.getBaseUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = readSetting(AppContextHolder.getAppContext());
        }
        return url;
    }

    private static String readSetting(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? "" : meta.getString(SERVER_SETTING, "");
        } catch (Exception e) {
            return "";
        }
    }
}
