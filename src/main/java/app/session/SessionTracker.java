/*
 * Tracks app usage sessions from activity lifecycle callbacks and a repeating main-thread timer,
 * and reports them to one SessionListener. initialize() must run first to register the lifecycle
 * callbacks; start() then registers a broadcast receiver, opens a session and arms the timer, and
 * the callbacks do nothing until start() has run. Resumes time each activity and may mark a new
 * session, pauses report that activity's usage, and the last stop ends the session. While a
 * session is active the timer reports elapsed periods every timeoutSeconds. All times come from
 * currentTime(), a wall-clock base advanced by the monotonic clock.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.device.EventTimer;
import app.analytics2.Analytics;
import app.analytics2.AppContextHolder;
import app.analytics2.AppUtils;
import strings.StringDecoder;

public class SessionTracker
{
    private final String tag = StringDecoder.b(new byte[] {}, "");
    /**
     * Static, so the guards in initialize() and start() hold per process across all instances, and
     * any instance's callbacks see started.
     */
    private static boolean initialized = false;
    private static boolean started = false;
    private boolean debuggable = false;
    /**
     * True while a session is open; endSession() and the receiver clear it, which stops the timer
     * loop and makes the next resume reopen a session.
     */
    private boolean active = true;
    /**
     * Read by startSession(): only when true does a session get a fresh id and timestamp,
     * otherwise a reopened session keeps its id.
     */
    private boolean newSession = true;
    private boolean paused = false;
    private boolean stopped = false;
    private long sessionStart = 0;
    /**
     * Base pair for currentTime(); resetBaseTimes() sets both together.
     */
    private long baseElapsedTime = SystemClock.elapsedRealtime();
    private long baseWallTime = System.currentTimeMillis();
    private List<Activity> activityStack = null;
    /**
     * Activities started and not yet stopped since start(); reaching zero on a stop ends the
     * session.
     */
    private int startedCount = 0;
    private String sessionId = StringDecoder.b(new byte[] {}, "");
    private long sessionTimestamp = 0;
    private final Random random = new Random();
    /**
     * Start of the period not yet reported; reportElapsed() advances it and checkSessionTimeout()
     * measures gaps from it.
     */
    private long lastEventTime = 0;
    /**
     * Timer period in seconds; the inactivity limit in checkSessionTimeout() is this plus 10.
     */
    private long timeoutSeconds = 30;
    /**
     * Resume times keyed by activity class name, so two live instances of one class share one
     * entry and the later resume overwrites the earlier.
     */
    private final Map<String, Long> activityStartTimes = new LinkedHashMap<String, Long>();
    private SessionListener listener;
    private Activity foregroundActivity;

    public void initialize(Context context, SessionListener listener) {
        if (initialized) {
            Log.e(tag, StringDecoder.b(new byte[] {}, ""));
            return;
        }
        // Bases are taken before anything reads currentTime().
        resetBaseTimes();
        // The cast requires the application context to be an Application.
        Application application = (Application) context.getApplicationContext();
        debuggable = isDebuggable(context);
        reset();
        this.listener = listener;
        // The listener is set before callbacks are registered so the first callback can already
        // reach it.
        registerLifecycle(application);

        initialized = true;
    }

    public void start(Context context) {
        if (started) {
            Log.e(tag, StringDecoder.b(new byte[] {}, ""));
            return;
        }
        resetBaseTimes();

        // Created lazily; once non-null the receiver is not registered again.
        if (receiver == null) {
            receiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.b(new byte[] {}, ""));
            filter.addAction(StringDecoder.b(new byte[] {}, ""));
            filter.addAction(StringDecoder.b(new byte[] {}, ""));

            // From API 33 a receiver for non-system broadcasts must state whether it is exported,
            // so the flagged overload is used there.
            if (Build.VERSION.SDK_INT>=33) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            }  else {
                context.getApplicationContext().registerReceiver(receiver, filter);
            }

        }
        resumeSession();
        // This post is in addition to the one startSession() has just made through
        // scheduleBackgroundCheck().
        AppContextHolder.getMainHandler().postDelayed(backgroundCheck, timeoutSeconds * 1000);
        started = true;
    }

    private void attachApplication(Application application) {
    }

    private void release() {
    }

    private void reset() {
        if (activityStack != null) {
            activityStack.clear();
        }
        activityStack = new LinkedList<Activity>();
    }

    private void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                log(StringDecoder.b(new byte[] {}, "")
                        + activity.getComponentName().getClassName());
            }
            @Override
            public void onActivityStarted(Activity activity) {
                // Events before start() are ignored, so activities already started then are not
                // counted.
                if (!started) return;
                log(StringDecoder.b(new byte[] {}, "")
                        + activity.getComponentName().getClassName());
                startedCount++;
            }
            @Override
            public void onActivityResumed(Activity activity) {
                if (!started) return;
                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    StringDecoder.b(new byte[] {}, "");
                    StringDecoder.b(new byte[] {}, "");
                    // Last pause time persisted by onActivityPaused(); it defaults to 0, so a
                    // resume with nothing stored sees a huge gap.
                    long lastPausedTime = AppUtils.readLong(AppContextHolder.getAppContext(), StringDecoder.b(new byte[] {}, ""), 0L);
                    long diffMs = System.currentTimeMillis() - lastPausedTime;
                    StringDecoder.b(new byte[] {}, "");
                    StringDecoder.b(new byte[] {}, "");
                    newSession = false;
                    // A gap over 30 seconds since the last pause marks a new session, e.g. paused
                    // at 10,000 ms and resumed at 45,000 ms gives 35,000 > 30,000; the flag only
                    // takes effect if startSession() runs below.
                    if (diffMs > 30000) {
                        Analytics.sendMapEvent(StringDecoder.b(new byte[] {}, ""),
                                null,
                                true,
                                false);
                        AppUtils.saveLong(AppContextHolder.getAppContext(), StringDecoder.b(new byte[] {}, ""), System.currentTimeMillis());
                        // A failure in the event report is caught here so newSession is still set
                        // to true.
                        try {
                            EventTimer.reportEvent(AppContextHolder.getAppContext(), StringDecoder.b(new byte[] {}, ""));
                            StringDecoder.b(new byte[] {}, "");
                            StringDecoder.b(new byte[] {}, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        newSession = true;
                    }
                } catch (Exception e) {
                    // Any failure above leaves newSession as last set and still lets the activity
                    // be timed below.
                    e.printStackTrace();
                }

                String activityName = activity.getComponentName().getClassName();
                log(StringDecoder.b(new byte[] {}, "")
                        + activityName);
                // Start time that endActivityUsage() subtracts when this activity pauses.
                activityStartTimes.put(activityName, currentTime());
                // Reopens a session closed by endSession() or the receiver; it gets a new id only
                // if newSession was set above.
                if (!active) {
                    resumeSession();
                }
                // After resumeSession() the gap from lastEventTime is about zero, so this only
                // acts when the session stayed active through a long silence.
                checkSessionTimeout();
                // Clamps the count when a stop arrived for an activity whose start came before
                // start().
                if (startedCount < 0) {
                    startedCount = 0;
                }
            }
            @Override
            public void onActivityPaused(Activity activity) {
                if (!started) return;
                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    StringDecoder.b(new byte[] {}, "");
                    StringDecoder.b(new byte[] {}, "");
                    // Pause time is persisted for the gap check in onActivityResumed(); failures
                    // are ignored.
                    AppUtils.saveLong(AppContextHolder.getAppContext(), StringDecoder.b(new byte[] {}, ""), System.currentTimeMillis());
                } catch (Exception e) {
                }


                String activityName = activity.getComponentName().getClassName();
                log(StringDecoder.b(new byte[] {}, "") + activityName);
                // Reports this activity's usage and the elapsed session period, then reschedules
                // the timer.
                endActivityUsage(activityName);
                if (listener != null) {
                    listener.onSessionIdle();
                }
            }
            @Override
            public void onActivityStopped(Activity activity) {
                if (!started) return;
                log(StringDecoder.b(new byte[] {}, "") + activity.getComponentName().getClassName());
                startedCount--;
                // Moving between activities keeps the count above zero, because Android starts the
                // next activity before stopping the previous one, so only the last visible
                // activity stopping ends the session.
                if (startedCount == 0) {
                    endSession(StringDecoder.b(new byte[] {}, ""));
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                log(StringDecoder.b(new byte[] {}, "") + activity.getComponentName().getClassName());
            }
        });
    }

    private boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private final Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            // Returning without rescheduling ends the repeating loop once the session is inactive.
            if (!active) return;
            if (!started) return;
            reportElapsed();
        }
    };

    private void log(String logText) {
    }

    private long currentTime() {
        // Monotonic time since the base is added to the base wall time, so later wall-clock
        // changes do not shift it; e.g. base wall 1,000,000, base elapsed 5,000 and elapsed now
        // 8,000 give 1,003,000.
        return baseWallTime + (SystemClock.elapsedRealtime() - baseElapsedTime);
    }

    private void resetBaseTimes() {
        baseElapsedTime = SystemClock.elapsedRealtime();
        baseWallTime = System.currentTimeMillis();
    }

    private void resumeSession() {
        log(StringDecoder.b(new byte[] {}, "") + sessionStart);
        if (listener != null) {
            listener.onSessionResume();
        }
        startSession();
    }

    private void startSession() {
        sessionStart = currentTime();
        // Reseeded from both clocks on every session start.
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (newSession) {
            // The id is the decimal start time followed by a draw from 0 to 999 with no padding,
            // e.g. start 1234 and draw 56 give "123456".
            sessionId = "" + sessionStart + random.nextInt(1000);
            sessionTimestamp = sessionStart;
        }
        // The first reported period begins at the session start.
        lastEventTime = sessionStart;
        active = true;
        scheduleBackgroundCheck();
    }

    private void checkSessionTimeout() {
        long elapsedSinceLastEvent = currentTime() - lastEventTime;
        // With the default 30 s the limit is 40,000 ms; the extra 10 s gives the 30 s timer room,
        // so an active session reported on time does not trip it.
        long timeoutMillis = (timeoutSeconds + 10) * 1000;
        if (elapsedSinceLastEvent > timeoutMillis) {
            this.newSession = true;
            this.startSession();
        }
    }

    private void endActivityUsage(String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // For an activity with no recorded start, remove() returns null and its unboxing
                // throws; the catch then skips the usage report, but reportElapsed() still runs.
                long startTime = activityStartTimes.remove(activityName);
                long currentTime = currentTime();
                long activityUsage = currentTime - startTime;
                if (listener != null) {
                    // Usage runs from this activity's resume to now.
                    dispatchActivityUsage(sessionId, sessionTimestamp, activityName, startTime, activityUsage);
                }
            }
        } catch (Exception e) {
        }
        reportElapsed();
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.remove(activity);
        }
        return false;
    }

    private Activity getTopActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            // The last element is treated as the top.
            return activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    private void endSession(String reason) {
        // Both guards make a repeat call, or one before start(), a no-op, so a session is ended
        // once.
        if (!active) return;
        if (!started) return;
        long endTime = currentTime();
        if (listener != null) {
            // Duration counts from the latest startSession(), which a reopen under the same id
            // also resets.
            long sessionDuration = endTime - sessionStart;
            log(StringDecoder.b(new byte[] {}, "") + reason + StringDecoder.b(new byte[] {}, "") + sessionDuration);
            listener.onSessionEnd(sessionId, sessionTimestamp, sessionDuration);
        }
        // Cleared even without a listener so the timer loop stops.
        active = false;
    }

    private void scheduleBackgroundCheck() {
        try {
            // Removing first means repeated calls from here leave one pending post.
            AppContextHolder.getMainHandler().removeCallbacks(backgroundCheck);
        } catch (Exception e) {
        }
        try {
            long timeoutMillis = (timeoutSeconds) * 1000;
            AppContextHolder.getMainHandler().postDelayed(backgroundCheck, timeoutMillis);
        } catch (Exception e) {
        }
    }

    private void reportElapsed() {
        StringDecoder.b(new byte[] {}, "");
        try {
            long currentTime = currentTime();
            if (listener != null) {
                // Reports the span since the last report; lastEventTime moves only when a listener
                // received it, so without one the span keeps growing.
                listener.onSessionPeriod(sessionId, sessionTimestamp, lastEventTime, currentTime - lastEventTime);
                lastEventTime = currentTime;
                StringDecoder.b(new byte[] {}, "");
            }
        } catch (Exception e) {
            Log.e(tag, StringDecoder.b(new byte[] {}, ""));
            e.printStackTrace();
        }
        // Rescheduling even after a failure keeps the loop running while the session is active.
        scheduleBackgroundCheck();
    }
    /*
        Broadcast receiver
    */
    private class ActionReceiver extends BroadcastReceiver {

        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Kept in a field; only the comparisons below read it.
            lastAction = intent.getAction();
            if (StringDecoder.b(new byte[] {}, "").equals(lastAction)) {
                StringDecoder.b(new byte[] {}, "");
                StringDecoder.b(new byte[] {}, "");
            } else if (StringDecoder.b(new byte[] {}, "").equals(lastAction)) {
                StringDecoder.b(new byte[] {}, "");
                StringDecoder.b(new byte[] {}, "");
                // This action closes the session without onSessionEnd(): the pending period is
                // reported once, and the next resume reopens the session.
                if (active) {
                    reportElapsed();
                }
                active = false;
            } else {
                StringDecoder.b(new byte[] {}, "").equals(lastAction);
            }
        }
    }

    /**
     * Set by the first start(); null means no receiver has been registered.
     */
    private ActionReceiver receiver = null;

    private void dispatchActivityUsage(String sessionId, long sessionTimestamp, String activityName, long startTime, long activityUsage) {
        // Usage arriving after the session closed is dropped; the caller checks the listener for
        // null first.
        if (!active) return;
        listener.onActivityUsage(sessionId, sessionTimestamp, activityName, startTime, activityUsage);
    }

}
