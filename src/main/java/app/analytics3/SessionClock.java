/*
 * Measures milliseconds since a mark, which is set at class load and moved by restart.
 */
package app.analytics3;

import android.os.SystemClock;

/** The time since the app's start (restart marks it). */
public class SessionClock {
    private static final SessionClock instance = new SessionClock();
    /**
     * elapsedRealtime is monotonic and counts through sleep, so clock changes cannot make the
     * difference negative.
     */
    private long mark = SystemClock.elapsedRealtime();

    public static SessionClock getInstance() {
        return instance;
    }

    public void restart() {
        mark = SystemClock.elapsedRealtime();
    }

    public long getElapsedSinceMark() {
        return SystemClock.elapsedRealtime() - mark;
    }
}
