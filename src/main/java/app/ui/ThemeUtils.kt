/*
 * Reads the theme's primary text color; 0 when the theme leaves it unset, recycling the attribute
 * array even if reading throws.
 */
package app.ui

import android.content.Context

object ThemeUtils {
    /** The theme's android:textColorPrimary. */
    fun getPrimaryTextColor(context: Context): Int {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        try {
            return attrs.getColor(0, 0)
        } finally {
            attrs.recycle()
        }
    }
}
