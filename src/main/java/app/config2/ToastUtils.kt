package app.config2

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.galbenix.west.snap.App

enum class ToastGravity(val gravity: Int) {
    CENTER(Gravity.CENTER)
}

/**
 * Toasts drawn from a layout of the app's own: its view with id android:id/message takes the text.
 */
object ToastUtils {

    /**
     * duration in ms. animStyle names the window animation the toast is meant to come and go
     * with; the platform's Toast window takes its own, so it goes no further.
     */
    fun config(duration: Long, animStyle: Int, gravity: ToastGravity, layoutId: Int): CustomToast =
        CustomToast(duration, gravity, layoutId)

    class CustomToast(
        private val duration: Long,
        private val gravity: ToastGravity,
        private val layoutId: Int
    ) {
        /** May be called from any thread: the toast is made and shown on the main one. */
        fun show(message: CharSequence) {
            val main = Handler(Looper.getMainLooper())
            main.post {
                val context = App.appContext()
                val view = LayoutInflater.from(context).inflate(layoutId, null)
                view.findViewById<TextView>(android.R.id.message).text = message
                val toast = Toast(context)
                @Suppress("DEPRECATION")
                toast.view = view
                toast.setGravity(gravity.gravity, 0, 0)
                toast.duration = Toast.LENGTH_SHORT
                toast.show()
                // a Toast knows only short and long: it is taken away after the given time
                main.postDelayed({ toast.cancel() }, duration)
            }
        }
    }
}
