package app.crypto

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.core2.AppController
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * The activity in front, for the bridge's handlers and the app's prompts ([ready] while one is
 * resumed), and the threads they hand work to. It tells AppController of each activity made,
 * resumed and paused. The app registers it on start.
 */
object ActivityHelper : Application.ActivityLifecycleCallbacks {
    private var current = WeakReference<Activity>(null)

    @JvmField
    var ready = false
    private val background = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    @JvmStatic
    fun getActivity(): Activity = current.get() ?: throw IllegalStateException("No activity")

    /** The activity in front, null when there is none. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = current.get()

    @JvmStatic
    fun postToBackground(work: () -> Unit) {
        background.execute(work)
    }

    @JvmStatic
    fun showToast(message: String) {
        val activity = getActivity()
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun getAppName(): CharSequence = getActivity().let { it.applicationInfo.loadLabel(it.packageManager) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
        AppController.getInstance().openScreen(activity)
        if (savedInstanceState == null && activity.intent?.action == Intent.ACTION_VIEW) {
            AppController.getInstance().handleDeepLink(activity.intent.data)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        ready = true
        AppController.getInstance().onResume2(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current.get() === activity) current = WeakReference(null)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        ready = false
        AppController.getInstance().onPause2(activity)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
