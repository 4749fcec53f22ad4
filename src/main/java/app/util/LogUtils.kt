/*
 * Logs an error with its throwable; a null message is logged as empty text.
 */
package app.util

import android.util.Log

object LogUtils {
    fun e(tag: String, message: String?, throwable: Throwable) {
        Log.e(tag, message ?: "", throwable)
    }
}
