/*
 * Loads a view animation resource and, when the reduced-motion setting is on, sets its duration to
 * zero so it ends at once.
 */
package app.util

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import settings.MotionSettings

object AnimationUtil {
    fun loadAnimation(context: Context, @AnimRes id: Int): Animation {
        val animation: Animation = AnimationUtils.loadAnimation(context, id)
        if (MotionSettings.isReducedMotion()) animation.duration = 0
        return animation
    }
}
