package app.util

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    fun tintWithColor(
        drawable: Drawable?,
        @ColorInt color: Int,
        tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
    ) {
        drawable?.let {
            val wrapDrawable = DrawableCompat.wrap(it)
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state, such as ones loaded from the same resource.
            wrapDrawable.mutate()
            DrawableCompat.setTintMode(wrapDrawable, tintMode)
            DrawableCompat.setTint(wrapDrawable, color)
        }
    }

    /**
     * Set color to a drawable
     *
     * @param drawable drawable
     * @param tint     color list
     * @param tintMode mode
     */
    fun tintWithList(
        drawable: Drawable?,
        tint: ColorStateList,
        tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
    ) {
        drawable?.let {
            val wrapDrawable = DrawableCompat.wrap(it)
            // Same reason as in tintWithColor: without mutate, shared copies would change too.
            wrapDrawable.mutate()

            DrawableCompat.setTintMode(wrapDrawable, tintMode)
            DrawableCompat.setTintList(wrapDrawable, tint)
        }
    }

    /**
     * Color Transition Drawable
     *
     * @param from first Color
     * @param to   second Color
     * @return TransitionDrawable
     */
    fun createColorTransition(@ColorInt from: Int, @ColorInt to: Int): TransitionDrawable {
        // Each ColorDrawable fills its bounds with one solid color.
        return createTransition(ColorDrawable(from), ColorDrawable(to))
    }

    /**
     * Drawable Transition Drawable
     *
     * @param start first Drawable
     * @param end   second Drawable
     * @return TransitionDrawable
     */
    fun createTransition(start: Drawable, end: Drawable): TransitionDrawable {
        // A TransitionDrawable first shows start. Calling startTransition fades it to end.
        return TransitionDrawable(arrayOf(start, end))
    }
}
