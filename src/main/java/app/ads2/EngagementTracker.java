/*
 * Counts app launches and raises one-time or repeated analytics events when launch counts hit set
 * values within the first days after install. onLaunch drives everything. It records the install
 * time, keeps a per-24-hour launch count and a running total, and fires threshold events to Adjust
 * and Analytics. It then hands the daily count to sendMilestoneEvent and bumps the prompt counter
 * through maybeSendPrompt. Firebase events are only sent once initAnalytics has created the
 * client, which requires AppFlags.hasMode(). State lives in the values stored through AppHelper
 * under the static keys, so it survives restarts, while the milestone set and Firebase client are
 * per-process.
 */
package app.ads2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.tracking.AdjustTracker;

import java.util.HashSet;
import java.util.Set;

import context.AppContext;
import app.device.AppHelper;
import app.sdk.core.AppFlags;
import app.analytics2.Analytics;
import strings.StringDecoder;

public class EngagementTracker {
    /**
     * Eager singleton; the constructor is private, so every caller shares this instance and its
     * analytics and milestones fields.
     */
    private static final EngagementTracker instance = new EngagementTracker();
    public static String actionCountKey = "";
    private static String installTimeKey = "";
    private static String launchCountKey = "";
    private static String lastLaunchKey = "";
    private static String promptCountKey = "";
    private static String promptShownKey = "";
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Stays null until initAnalytics runs with AppFlags.hasMode() true; every Firebase call below
     * is skipped while it is null.
     */
    private FirebaseAnalytics analytics = null;
    /**
     * Built lazily by initialize; sendMilestoneEvent ignores all counts until it exists.
     */
    private Set<Integer> milestones;

    static {
        installTimeKey = StringDecoder.decode(new byte[]{}, "");
        launchCountKey = StringDecoder.decode(new byte[]{}, "");
        lastLaunchKey = StringDecoder.decode(new byte[]{}, "");
        actionCountKey = StringDecoder.decode(new byte[]{}, "");
        promptCountKey = StringDecoder.decode(new byte[]{}, "");
        promptShownKey = StringDecoder.decode(new byte[]{}, "");
    }

    private EngagementTracker() {
    }

    /**
     * Whole days by integer division. A stored install time 30 hours ago gives 1, and 47 hours
     * gives still 1. Returns 0 when nothing is stored, so it reads as install day before
     * initialize has run.
     */
    private long daysSinceInstall() {
        long installTime = AppHelper.getLong2(AppContext.getApplication(), installTimeKey, 0L);
        if (installTime == 0) return 0;
        return (System.currentTimeMillis() - installTime) / 86400000L;
    }

    public static EngagementTracker getInstance() {
        return instance;
    }

    // Once 24 hours have passed, moves the stored timestamp forward by the whole days elapsed.
    private boolean rollDayIfElapsed() {
        // The subtraction is in whole hours despite the variable name. For example, lastLaunch at
        // hour 100 and now at hour 150 gives 50, which is at least 24. The stored time then moves
        // forward by 50/24 = 2 full days, to hour 148, keeping the window aligned to the original
        // time rather than to now.
        long lastLaunch = AppHelper.getLong2(AppContext.getApplication(), lastLaunchKey, 0L);
        long current = System.currentTimeMillis();
        int days = ((int) (current / 3600000L)) - ((int) (lastLaunch / 3600000L));
        if (days >= 24) {
            long newTime = days / 24 * 24 * 60 * 60 * 1000L + lastLaunch;
            // With nothing stored, the hour difference is huge, so the first call always rolls and
            // stores the current time instead of adding days to zero.
            if (lastLaunch == 0)
                newTime = current;
            AppHelper.saveLong(AppContext.getApplication(), lastLaunchKey, newTime);
            return true;
        }
        return false;
    }

    /**
     * Stores the install time only on the first run, so later calls never move it.
     */
    private void initialize() {
        if (AppHelper.getLong2(AppContext.getApplication(), installTimeKey, 0L) == 0) {
            AppHelper.saveLong(AppContext.getApplication(), installTimeKey, System.currentTimeMillis());
        }
        if (milestones == null) {
            milestones = new HashSet<>();
            milestones.add(3);
            milestones.add(5);
            milestones.add(10);
            milestones.add(15);
            milestones.add(20);
            milestones.add(25);
            milestones.add(30);
        }
        initAnalytics();
    }

    /**
     * Only counts in the milestone set pass; the action also depends on days since install. On
     * install day, all seven milestones fire. On day 2, only 3, 5 and 10 fire. Day 1 and day 3 or
     * later send nothing.
     */
    private void sendMilestoneEvent(int count) {
        if (milestones == null || !milestones.contains(count))
            return;
        long days = daysSinceInstall();
        if (days == 0) {
            if (count == 3) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 5) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 10) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 15) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 20) {
                // Milestones 20 to 30 skip Firebase entirely and use trackEventOrLog with
                // different flags from the lower milestones.
                AdjustTracker.trackEventOrLog(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, true, false);
            } else if (count == 25) {
                AdjustTracker.trackEventOrLog(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, true, false);
            } else if (count == 30) {
                AdjustTracker.trackEventOrLog(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, true, false);
            }
        } else if (days == 2) {
            // Same events and flags as the install-day cases for 3, 5 and 10; higher milestones
            // fall through silently on this day.
            if (count == 3) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 5) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            } else if (count == 10) {
                if (analytics != null)
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), null);
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), true, true, false);
            }
        }
    }

    /**
     * Acts only on days 0 and 1 and only with a Firebase client. The counter therefore grows only
     * for install-day launches made while analytics is available.
     */
    private void maybeSendPrompt(boolean isLaunch) {
        long days = daysSinceInstall();
        if (days > 1)
            return;
        if (analytics == null)
            return;
        int count = AppHelper.getInt2(AppContext.getApplication(), promptCountKey, 0);
        // On install day, a launch just increments the counter and returns. A non-launch call that
        // day passes on but does nothing, because the day-1 check below fails.
        if (days == 0 && isLaunch) {
            int newCount = count + 1;
            AppHelper.saveInt(AppContext.getApplication(), promptCountKey, newCount);
            return;
        }
        // Fewer than three counted launches means no prompt events at all.
        if (count < 3)
            return;
        if (days == 1 && !AppHelper.getBoolean2(AppContext.getApplication(), promptShownKey, Boolean.FALSE)) {
            // Every threshold the count has reached fires its own event. A count of 9 passes 3, 5
            // and 8 and logs events for indices 0, 1 and 2, while 12 and above are skipped.
            int[] thresholds = {3, 5, 8, 12, 15, 20, 25};
            for (int i = 0; i < thresholds.length; i++) {
                if (count >= thresholds[i]) {
                    String event = "";
                    switch (i) {
                        case 0:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 1:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 2:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 3:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 4:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 5:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                        case 6:
                            event = StringDecoder.decode(new byte[]{}, "");
                            break;
                    }
                    analytics.logEvent(event, null);
                    Analytics.logPermissionFlags(event, true, false, false);
                }
            }
            // Set after the loop so the day-1 events fire at most once per install.
            AppHelper.saveBoolean(AppContext.getApplication(), promptShownKey, true);
        }
    }

    /**
     * Idempotent; once the client exists, later calls keep it even if the flag changes.
     */
    public void initAnalytics() {
        if (AppFlags.hasMode() && analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AppContext.getApplication());
        }
    }

    /**
     * initialize must run first so the install time exists before daysSinceInstall is read by the
     * helpers called at the end.
     */
    public void onLaunch() {
        try {
            StringDecoder.decode(new byte[]{}, "");
            initialize();
            // Resetting before the increment makes launchCount the number of launches in the
            // current 24-hour window, starting at 1.
            if (rollDayIfElapsed())
                AppHelper.saveInt(AppContext.getApplication(), launchCountKey, 0);
            int launchCount = AppHelper.getInt2(AppContext.getApplication(), launchCountKey, 0) + 1;
            AppHelper.saveInt(AppContext.getApplication(), launchCountKey, launchCount);
            // Unlike launchCount, this total is never reset here.
            int dynamicXp = AppHelper.getInt2(AppContext.getApplication(), actionCountKey, 0) + 1;
            AppHelper.saveInt(AppContext.getApplication(), actionCountKey, dynamicXp);
            // These fire on every launch once the daily count reaches the threshold, not just
            // once. A daily count of 9 sends both events.
            if (launchCount >= 5) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, true, false);
            }
            if (launchCount >= 8) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[]{}, ""));
                Analytics.logPermissionFlags(StringDecoder.decode(new byte[]{}, ""), false, true, false);
            }
            // Own try block, so a failure building or logging this bundle still lets milestones
            // and the prompt counter run.
            try {
                if (dynamicXp >= 8 && AppContext.getEventLogger() != null) {
                    float version = AppHelper.getFloat2(AppContext.getApplication(), StringDecoder.decode(new byte[]{}, ""), 0.0f);
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    bundle.putFloat(StringDecoder.decode(new byte[]{}, ""), version * 7.85f);
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), Analytics.getStoredSessionId());
                    bundle.putString(StringDecoder.decode(new byte[]{}, ""), Analytics.getSdkId());
                    bundle.putLong(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                    AppContext.getEventLogger().logEvent(StringDecoder.decode(new byte[]{}, ""), bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Milestones use the daily count, so milestone 3 means the third launch inside the
            // current window.
            sendMilestoneEvent(launchCount);
            maybeSendPrompt(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Never counts a launch; it only lets maybeSendPrompt emit the day-1 events.
     */
    public void checkPromptDue() {
        maybeSendPrompt(false);
    }
}
