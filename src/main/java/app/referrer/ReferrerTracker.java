/*
 * Coordinates two install-referrer sources for the app through one lazily created singleton. start
 * opens a Play InstallReferrerClient and a CompatClient; their listeners call back into
 * handleReferrer. That method reports selected query parameters of the referrer, stores the raw
 * referrer under a key chosen by source, records it as an event, and notifies an optional
 * callback. The handled flags, retry counters and retry handler are static and shared by both
 * listeners for the whole process. Stored referrers can later be read back or replayed through
 * reportStoredReferrers.
 */
package app.referrer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.analytics2.Analytics;
import app.analytics3.EventReporter;
import app.device.AppHelper;
import app.device.EventTimer;
import app.sdk.core.AppState;

import com.android.installreferrer.api.InstallReferrerClient;

import compat.CompatClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

import strings.StringDecoder;

public class ReferrerTracker {
    public static final String DECODED_TEXT = StringDecoder.fix(new byte[]{}, "");

    /**
     * Overwritten by each connectInstallReferrer call; ReferrerStateListener reads details from it
     * and ends its connection.
     */
    InstallReferrerClient referrerClient;
    /**
     * Null between connections, because releaseCompatClient closes and clears it after every setup
     * result or disconnect.
     */
    CompatClient compatClient;
    private ReferrerCallback callback;
    /**
     * These flags and counters are not reset anywhere shown, so retry limits count across all
     * connections in the process.
     */
    static boolean clientReferrerHandled = false;
    static boolean legacyReferrerHandled = false;

    static int clientRetryCount = 0;
    static int legacyRetryCount = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * so that thread must have a looper.
     */
    final static Handler retryHandler = new Handler();
    Runnable clientRetryTask = null;
    Runnable legacyRetryTask = null;

    final void connectInstallReferrer(Context context) {
        Context appContext = context.getApplicationContext();
        referrerClient = InstallReferrerClient.newBuilder(appContext).build();
        ReferrerStateListener listener = new ReferrerStateListener(this, context);
        referrerClient.startConnection(listener);
    }

    /**
     * Builds a URI from fixed text, the package name and the referrer. It then looks up each of
     * the five listed names as a query parameter. The LinkedHashMap keeps the collected names in
     * list order.
     */
    private void reportReferrer(Context context, String referrer) {
        Uri uri = Uri.parse(StringDecoder.fix(new byte[]{}, "") + context.getPackageName() + StringDecoder.fix(new byte[]{}, "") + referrer);
        String[] list = {
                StringDecoder.fix(new byte[]{}, ""),
                StringDecoder.fix(new byte[]{}, ""),
                StringDecoder.fix(new byte[]{}, ""),
                StringDecoder.fix(new byte[]{}, ""),
                StringDecoder.fix(new byte[]{}, "")
        };
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : list) {
            collectQueryParam(uri, name, params);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            StringDecoder.fix(new byte[]{}, "");
            String parName = entry.getKey();
            StringDecoder.fix(new byte[]{}, "");
            String parValue = entry.getValue();
        }
        // The map is reported even when no listed name had a value.
        EventTimer.reportWithParams(context, StringDecoder.fix(new byte[]{}, ""), params);
    }

    /**
     * A failure while reporting is swallowed, so storing, event recording and the callback still
     * run. The isClient flag selects both the storage key and the event sink: true comes from
     * ReferrerSetupListener and false from ReferrerStateListener.
     */
    final void handleReferrer(Context context, String referrer, boolean isClient) {
        String clean = referrer;
        try {
            reportReferrer(context, clean);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        if (isClient) {
            AppHelper.putSecureString(context, StringDecoder.fix(new byte[]{}, ""), clean);
            recordReferrerEvent(clean, true);
        } else {
            AppHelper.putSecureString(context, StringDecoder.fix(new byte[]{}, ""), clean);
            recordReferrerEvent(clean, false);
        }
        // The callback is skipped when setCallback was never called or was given null.
        if (this.callback != null) {
            this.callback.onReferrerReceived(clean);
        }
    }

    /**
     * An absent or empty value, such as one from "y=", is left out, so the map holds only names
     * that carried text.
     */
    private void collectQueryParam(Uri uri, String key, Map<String, String> output) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            output.put(key, value);
        }
    }

    /**
     * True goes to the EventReporter singleton and false to an Analytics string property.
     * Exceptions from either are printed and ignored.
     */
    private void recordReferrerEvent(String referrer, boolean isClient) {
        try {
            if (isClient) {
                EventReporter
                        .getInstance()
                        .reportSimple(StringDecoder.fix(new byte[]{}, ""), referrer);
            } else {
                Analytics.logStringProperty(StringDecoder.fix(new byte[]{}, ""), referrer);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees it is created only once.
     */
    private static class InstanceHolder {
        private static final ReferrerTracker instance = new ReferrerTracker();
    }

    public static ReferrerTracker getInstance() {
        return InstanceHolder.instance;
    }

    final void recordInstallTime(long timestamp) throws JSONException {
    }

    /**
     * Saves true under a fixed key in the application's storage. ReferrerStateListener calls this
     * only after recordInstallTime returns normally.
     */
    final void markInstallFinished() {
        AppHelper.saveBoolean(AppState.getApplication(), StringDecoder.fix(new byte[]{}, ""), true);
    }

    /**
     * A second call finds the field null and does nothing.
     */
    final void releaseCompatClient() {
        if (compatClient != null) {
            compatClient.close();
            compatClient = null;
        }
    }

    /**
     * Each call builds a new client and a new ReferrerSetupListener. The listener gets the
     * caller's context and takes the application context from it when reconnecting or handling a
     * referrer.
     */
    final void startCompatClient(Context context) {
        compatClient = CompatClient.create(context).build();
        compatClient.connect(new ReferrerSetupListener(this, context));
    }

    /**
     * Returns the package manager's first-install time in milliseconds, or 0 when there is no
     * application or the lookup throws.
     */
    private long getFirstInstallTime() {
        Context app = AppState.getApplication();
        if (app == null) {
            return 0L;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception ignore) {
            return 0L;
        }
    }

    public void setCallback(ReferrerCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns an empty string when nothing has been stored under the key.
     */
    public String getStoredInstallReferrer() {
        return AppHelper.getStoredString(AppState.getApplication(), StringDecoder.fix(new byte[]{}, ""), "");
    }

    public String getStoredReferrer() {
        return AppHelper.getStoredString(AppState.getApplication(), StringDecoder.fix(new byte[]{}, ""), "");
    }

    /**
     * A restricted context makes start do nothing. Each source starts in its own try block, so an
     * exception from one does not stop the other.
     */
    public void start(Context context) {
        if (context.isRestricted()) {
            return;
        }
        try {
            connectInstallReferrer(context);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        try {
            startCompatClient(context);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Reads a stored flag through AppHelper, defaulting to false when none has been saved.
     */
    public boolean hasReportedInstall() {
        return AppHelper.readBoolean(AppState.getApplication(), StringDecoder.fix(new byte[]{}, ""), Boolean.FALSE);
    }

    /**
     * Replays each non-empty stored referrer into its event sink. Stored values and the callback
     * are left untouched.
     */
    public void reportStoredReferrers() {
        String stored = getStoredReferrer();
        if (!TextUtils.isEmpty(stored)) {
            recordReferrerEvent(stored, false);
        }
        String installReferrer = getStoredInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            recordReferrerEvent(installReferrer, true);
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the tracker.
     */
    private ReferrerTracker() {
    }
}
