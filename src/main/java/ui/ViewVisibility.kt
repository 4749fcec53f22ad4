package ui

import android.view.View

/**
 * Shows a view, or hides it so that it takes no room (GONE).
 */
object ViewVisibility {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}

fun View.show() = ViewVisibility.show(this)

fun View.hide() = ViewVisibility.hide(this)
