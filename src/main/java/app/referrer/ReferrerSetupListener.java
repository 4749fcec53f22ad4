/*
 * Reads install referrer details through a CompatClient connection and reconnects when that
 * connection drops. ReferrerTracker.startCompatClient builds the client and hands it this
 * listener. When setup reports code 0, the listener passes a non-empty referrer to
 * tracker.handleReferrer with isClient true and sets the static legacyReferrerHandled flag. The
 * client is released after every setup result. On disconnect, the static legacyRetryCount and
 * legacyReferrerHandled on ReferrerTracker decide whether to reconnect at once, after a delay, or
 * not at all.
 */
package app.referrer;

import android.content.Context;
import android.text.TextUtils;

import compat.CompatDetails;
import compat.CompatListener;

import strings.StringDecoder;

class ReferrerSetupListener implements CompatListener {
    final ReferrerTracker tracker;
    final Context context;

    ReferrerSetupListener(ReferrerTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        tracker.releaseCompatClient();
        // While no referrer has been handled, the first 100 disconnects reconnect immediately; for
        // example, a count of 99 becomes 100 and reconnects, and the next disconnect falls through
        // to the delayed path.
        if (!ReferrerTracker.legacyReferrerHandled && ReferrerTracker.legacyRetryCount < 100) {
            ReferrerTracker.legacyRetryCount++;
            tracker.startCompatClient(context.getApplicationContext());
            return;
        }
        // Past the immediate phase, each disconnect still raises the count, so the delayed phase
        // lasts until the count reaches 120.
        ReferrerTracker.legacyRetryCount++;
        if (ReferrerTracker.legacyRetryCount >= 120) {
            if (tracker.legacyRetryTask != null) {
                ReferrerTracker.retryHandler.removeCallbacks(tracker.legacyRetryTask);
                tracker.legacyRetryTask = null;
            }
        } else {
            // A single runnable is kept on the tracker so that removeCallbacks can cancel the
            // pending reconnect; 180000 ms is three minutes.
            if (tracker.legacyRetryTask == null) {
                tracker.legacyRetryTask = new ReconnectRunnable();
            }
            ReferrerTracker.retryHandler.postDelayed(tracker.legacyRetryTask, 180000L);
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == 0) {
            try {
                CompatDetails details = tracker.compatClient.getDetails();
                long beginTs = details.getInstallBeginTimestamp();
                long clickTs = details.getReferrerClickTimestamp();
                // A referrer is used only when at least one timestamp is positive; a null or empty
                // referrer leaves legacyReferrerHandled false, so later disconnects keep
                // reconnecting immediately.
                if (beginTs > 0L || clickTs > 0L) {
                    String referrer = details.getInstallReferrer();
                    StringDecoder.fix(new byte[]{}, "");
                    StringDecoder.fix(new byte[]{}, "");
                    if (!TextUtils.isEmpty(referrer)) {
                        tracker.handleReferrer(
                                context.getApplicationContext(),
                                referrer,
                                true
                        );
                        ReferrerTracker.legacyReferrerHandled = true;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        tracker.releaseCompatClient();
    }

    /**
     * Fired by retryHandler after the delay; starts a fresh CompatClient through the tracker.
     */
    class ReconnectRunnable implements Runnable {
        @Override
        public void run() {
            tracker.startCompatClient(context.getApplicationContext());
        }
    }
}
