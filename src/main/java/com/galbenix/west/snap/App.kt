package com.galbenix.west.snap

import android.app.Application
import android.content.Context
import app.crypto.ActivityHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.DialogX

/**
 * The Application. Holds itself for the helpers that reach the app's context without one at hand.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        // The event bus (history refreshes) starts here, on the main thread, where it registers
        // its receiver; the history save posts to it from a background thread.
        LiveEventBus.config()
        // DialogX (the permission dialog) finds the screen to show on by following the activities
        DialogX.init(this)
        // the JS bridge's handlers act on the activity in front
        ActivityHelper.register(this)
    }

    companion object {
        private var instance: App? = null

        /** Null until onCreate has run. */
        var appContext: Context? = null
            private set

        fun appContext(): Context = appContext!!

        fun application(): Application? = instance

        fun instance(): Context? = instance
    }
}
