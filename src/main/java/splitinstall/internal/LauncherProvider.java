package splitinstall.internal;

import android.app.Activity;

import com.google.android.play.core.common.IntentSenderForResultStarter;

/**
 * Makes the starters that open a confirmation dialog from an activity, so that its result comes
 * back there.
 */
final class LauncherProvider {
    IntentSenderForResultStarter forActivity(Activity activity) {
        return new ActivityIntentSenderLauncher(this, activity);
    }
}
