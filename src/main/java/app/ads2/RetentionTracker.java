/*
 * Measures whole hours since a stored first-launch time and sends two separate one-time events
 * when that age falls between 25 and 48 hours. onLaunch calls both senders. Each has its own
 * stored flag, so each fires at most once even across restarts. The Firebase event also needs
 * initAnalytics to have created the client, while the Adjust event does not.
 */
package app.ads2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.AdjustTracker;

import context.AppContext;
import app.sdk.core.AppFlags;
import app.sdk.core.AppState;
import app.device.AppHelper;
import app.analytics2.Analytics;
import strings.StringDecoder;

public class RetentionTracker {
    private static final RetentionTracker instance = new RetentionTracker();
    private static String promptSentKey = "";
    private static String secondDayKey = "";
    private static String firstLaunchKey = "";
    public boolean enabled = false;
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    private FirebaseAnalytics analytics = null;

    static {
        promptSentKey = StringDecoder.decode(new byte[]{}, "");
        secondDayKey = StringDecoder.decode(new byte[]{}, "");
        firstLaunchKey = StringDecoder.decode(new byte[]{}, "");
    }

    private RetentionTracker() {
    }

    public static RetentionTracker getInstance() {
        return instance;
    }

    /**
     * Skipped silently without a client, and its flag stays unset. A later launch inside the
     * window can still send it once analytics exists.
     */
    private void sendDayTwoEvent() {
        if (analytics == null)
            return;
        if (hoursSinceFirstLaunch() > 24 && hoursSinceFirstLaunch() <= 48) {
            if (!AppHelper.getBoolean2(AppState.getApplication(), promptSentKey, Boolean.FALSE)) {
                analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AppHelper.saveBoolean(AppState.getApplication(), promptSentKey, true);
            }
        }
    }

    /**
     * Also records the first-launch time when none is stored, so the first call on a new install
     * saves the current time and returns 0. Hours are truncated on both sides. For example, first
     * launch at hour 1000 and now at hour 1030 gives 30, inside the window.
     */
    private int hoursSinceFirstLaunch() {
        long installTime = AppHelper.getLong2(AppState.getApplication(), firstLaunchKey, 0L);
        long current = System.currentTimeMillis();
        int currentHours = (int) (current / 3600000L);
        int installHours = (int) (installTime / 3600000L);
        if (installTime == 0L) {
            StringDecoder.decode(new byte[]{}, "");
            AppHelper.saveLong(AppState.getApplication(), firstLaunchKey, current);
            return 0;
        }
        return currentHours - installHours;
    }

    public void initAnalytics() {
        if (AppFlags.hasMode() && analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppContext.getApplication());
        }
    }

    /**
     * The window check calls the hour helper twice. On a fresh install the first call stores the
     * time and returns 0, so the window test fails before the second call.
     */
    public void showDayTwoPrompt() {
        if (hoursSinceFirstLaunch() > 24 && hoursSinceFirstLaunch() <= 48) {
            if (!AppHelper.getBoolean2(AppState.getApplication(), secondDayKey, Boolean.FALSE)) {
                AdjustTracker.trackEventOrLog(StringDecoder.decode(new byte[]{}, ""));
                AppHelper.saveBoolean(AppState.getApplication(), secondDayKey, true);
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            }
        }
    }

    /**
     * Order does not change the outcome, since each sender checks its own flag and recomputes the
     * hours.
     */
    public void onLaunch() {
        sendDayTwoEvent();
        showDayTwoPrompt();
    }
}
