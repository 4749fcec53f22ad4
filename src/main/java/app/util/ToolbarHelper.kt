/*
 * Resolves toolbar text colours and swaps in a different overflow icon. themedTextColor returns a
 * fixed primary colour, forced white or black, or the theme's resolved text colour.
 * tintOverflowIcon loads a drawable and can tint it. A colour from the first can be passed to the
 * second.
 */
package app.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.galbenix.west.snap.R
import app.theme.ThemeMode
import app.ui.ColorUtils
import app.ui.ThemeUtils

object ToolbarHelper {

    /** Resolve theme‑aware text colour. */
    fun themedTextColor(
        context: Context,
        theme: ThemeMode = ThemeMode.Auto,
        primaryOnly: Boolean = false
    ): Int {
        val primary = ColorUtils.getColor(context, R.color.primaryText)
        // primaryOnly takes priority, returning before theme is checked.
        if (primaryOnly) return primary

        var color = ThemeUtils.getPrimaryTextColor(context)
        // Dark forces white and Light forces black; Auto and any other mode keep the ThemeUtils
        // colour.
        when (theme) {
            ThemeMode.Dark -> color = ColorUtils.getColor(context, R.color.md_white_1000)
            ThemeMode.Light -> color = ColorUtils.getColor(context, R.color.md_black_1000)
            else -> {}
        }
        return color
    }

    /** Replace the overflow (three‑dot) icon, optionally tinted with the given colour. */
    fun tintOverflowIcon(toolbar: Toolbar?, color: Int? = null) {
        toolbar ?: return
        val overflow = ContextCompat.getDrawable(toolbar.context, R.drawable.ic_launcher_background)
        // Below API level M, or if the drawable fails to load, the toolbar keeps its current icon.
        if (overflow != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SRC_ATOP paints the colour over opaque pixels and keeps the transparency; a null
            // colour leaves the drawable untinted.
            color?.let { overflow.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
            toolbar.overflowIcon = overflow
        }
    }
}
