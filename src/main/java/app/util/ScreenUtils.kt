/*
 * Converts between dp, sp and pixels and reports the screen size from the display metrics of
 * App.application(). Each function throws NullPointerException through !! if that call returns
 * null.
 */
package app.util

import android.util.TypedValue
import com.galbenix.west.snap.App

fun Float.dp2px(): Int {
    val application = App.application()!!
    val scale = application.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
    // 0.5, which gives 28 px.
    return (this * scale + 0.5f).toInt()
}

fun Float.px2dp(): Int {
    val application = App.application()!!
    val scale = application.resources.displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

fun Float.sp2px(): Int {
    val application = App.application()!!
    // Unlike dp2px, the result is truncated without rounding.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        application.resources.displayMetrics
    ).toInt()
}

fun getScreenWidth(): Int {
    val application = App.application()!!
    return application.resources.displayMetrics.widthPixels
}

fun getScreenHeight(): Int {
    val application = App.application()!!
    return application.resources.displayMetrics.heightPixels
}

fun getScreenSize(): String {
    val application = App.application()!!
    val mDisplayMetrics = application.resources.displayMetrics
    return "${mDisplayMetrics.widthPixels}X${mDisplayMetrics.heightPixels}"
}
