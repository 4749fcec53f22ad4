/*
 * Reads the global animator duration scale, which defaults to 1 when unset; reduced motion means
 * exactly 0.
 */
package settings

import android.provider.Settings
import com.galbenix.west.snap.App

/** The system's "remove animations" setting. */
object MotionSettings {
    fun isReducedMotion(): Boolean {
        val scale = Settings.Global.getFloat(
            App.appContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )
        return scale == 0f
    }
}
