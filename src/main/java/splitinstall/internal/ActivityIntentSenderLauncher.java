/*
 * Adapts an Activity to the IntentSenderForResultStarter interface, so code that needs to start an
 * IntentSender for a result can do it through the held activity.
 */
package splitinstall.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

final class ActivityIntentSenderLauncher implements com.google.android.play.core.common.IntentSenderForResultStarter {
    final Activity activity;

    ActivityIntentSenderLauncher(LauncherProvider launcherProvider, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void startIntentSenderForResult(IntentSender intentSender, int requestCode, Intent intent,
            int flagsMask, int flagsValues, int extraFlags, Bundle options)
            throws IntentSender.SendIntentException {
        // The result comes back to the activity's onActivityResult, tagged with the request code
        // given here.
        activity.startIntentSenderForResult(intentSender, requestCode,
                intent, flagsMask, flagsValues, extraFlags);
    }
}
