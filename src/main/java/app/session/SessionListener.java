/*
 * Declares the callbacks a session tracker fires for session resume, idle, periodic usage and end,
 * for per-activity usage, and for activity pause and resume.
 */
package app.session;

import android.app.Activity;

public interface SessionListener
{
    void onSessionResume();

    void onSessionIdle();

    void onActivityUsage(String sessionId, long sessionTimestamp, String activityName, long startTime, long activityUsage);

    void onSessionPeriod(String sessionId, long sessionTimestamp, long startTime, long sessionUsage);

    void onSessionEnd(String sessionId, long sessionTimestamp, long sessionDuration);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
