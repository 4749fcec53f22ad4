/*
 * Offers one show entry point that puts up a message as a centred toast, with a fade animation and
 * a custom layout.
 */
package app.util

import app.config2.ToastGravity
import app.config2.ToastUtils
import com.galbenix.west.snap.R

object ToastHelper {
    private fun showToast(message: CharSequence) {
        // Centered custom-layout toast with a fade animation, shown for 1.2 s
        val customToast = ToastUtils.config(
            duration = 1200L,
            animStyle = R.style.ToastAnim_ALPHA,
            gravity = ToastGravity.CENTER,
            layoutId = R.layout.toast_custom_view
        )

        customToast.show(message)
    }

    /**
     * The config stays private, so every caller gets identical styling.
     */
    fun show(message: CharSequence) = showToast(message)
}
