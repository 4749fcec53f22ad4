/*
 * Reads the Play install referrer through InstallReferrerClient and reconnects when the service
 * disconnects. ReferrerTracker.connectInstallReferrer creates the client and this listener. On
 * response 0, a non-empty referrer goes to tracker.handleReferrer with isClient false, and the
 * static clientReferrerHandled flag is set. While hasReportedInstall is false, the install time is
 * also recorded and the install is marked finished. The retry policy matches the compat listener
 * but uses clientRetryCount and clientRetryTask. The connection is ended after each setup result
 * and on each disconnect.
 */
package app.referrer;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import strings.StringDecoder;

class ReferrerStateListener implements InstallReferrerStateListener {
    final ReferrerTracker tracker;
    final Context context;

    ReferrerStateListener(ReferrerTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        StringDecoder.fix(new byte[]{}, "");
        StringDecoder.fix(new byte[]{}, "");
        // Ends the dropped connection before deciding on a retry; connectInstallReferrer will then
        // replace the client field.
        if (tracker.referrerClient != null) {
            tracker.referrerClient.endConnection();
        }
        // The first 100 disconnects reconnect at once, but only while no referrer has been
        // handled; after that, or once one has been handled, the delayed path is taken.
        if (!ReferrerTracker.clientReferrerHandled && ReferrerTracker.clientRetryCount < 100) {
            ReferrerTracker.clientRetryCount++;
            tracker.connectInstallReferrer(context.getApplicationContext());
            return;
        }
        ReferrerTracker.clientRetryCount++;
        // At 120 the pending delayed reconnect is cancelled and no new one is posted; below that,
        // one reconnect is posted every 180000 ms (three minutes).
        if (ReferrerTracker.clientRetryCount >= 120) {
            if (tracker.clientRetryTask != null) {
                ReferrerTracker.retryHandler.removeCallbacks(tracker.clientRetryTask);
                tracker.clientRetryTask = null;
            }
        } else {
            if (tracker.clientRetryTask == null) {
                tracker.clientRetryTask = new ReconnectRunnable();
            }
            ReferrerTracker.retryHandler.postDelayed(tracker.clientRetryTask, 180000L);
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only code 0 (OK in InstallReferrerResponse) reads details; every other code goes
        // straight to ending the connection.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode == 2) {
                    StringDecoder.fix(new byte[]{}, "");
                    StringDecoder.fix(new byte[]{}, "");
                }
            } else {
                StringDecoder.fix(new byte[]{}, "");
                StringDecoder.fix(new byte[]{}, "");
            }
        } else {
            StringDecoder.fix(new byte[]{}, "");
            StringDecoder.fix(new byte[]{}, "");
            try {
                ReferrerDetails details = tracker.referrerClient.getInstallReferrer();
                long beginTs = details.getInstallBeginTimestampSeconds();
                long clickTs = details.getReferrerClickTimestampSeconds();
                // The referrer is handled only when at least one of the two second-based
                // timestamps is positive and the referrer text is non-empty.
                if (beginTs > 0L || clickTs > 0L) {
                    String referrer = details.getInstallReferrer();
                    StringDecoder.fix(new byte[]{}, "");
                    StringDecoder.fix(new byte[]{}, "");
                    if (!TextUtils.isEmpty(referrer)) {
                        tracker.handleReferrer(context.getApplicationContext(), referrer, false);
                        ReferrerTracker.clientReferrerHandled = true;
                    }
                }
                // This runs whether or not a referrer was handled. The timestamp is converted from
                // seconds to milliseconds, so 1500 s becomes 1500000 ms. If recordInstallTime
                // throws, markInstallFinished is skipped and the next successful setup tries
                // again.
                if (!tracker.hasReportedInstall()) {
                    tracker.recordInstallTime(details.getInstallBeginTimestampSeconds() * 1000L);
                    tracker.markInstallFinished();
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        // Ending after every result means each later read needs a new connectInstallReferrer call.
        if (tracker.referrerClient != null) {
            tracker.referrerClient.endConnection();
        }
    }

    /**
     * Posted on retryHandler for delayed retries, and opens a new Play client connection when run.
     */
    class ReconnectRunnable implements Runnable {
        @Override
        public void run() {
            tracker.connectInstallReferrer(context.getApplicationContext());
        }
    }
}
