/*
 * Changes only a view's top padding and keeps its other three sides.
 */
package views

import android.view.View

object ViewPadding {
    fun setPaddingTop(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
