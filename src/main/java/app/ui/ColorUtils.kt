/*
 * Resolves a color resource id to its ARGB int through ContextCompat.
 */
package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtils {
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
