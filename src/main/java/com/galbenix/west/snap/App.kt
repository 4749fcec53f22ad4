package com.galbenix.west.snap

import android.app.Application
import android.content.Context
import app.core.ActivityLifecycleTracker
import app.core.AdsReceiverRegistrar
import app.core.PushReceiverRegistrar
import app.core2.AppController
import app.crypto.ActivityHelper
import app.sdk.core.AppState
import app.sdk.core.SdkBootstrap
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
        // the JS bridge's handlers act on the activity in front; AppController hears of each
        ActivityHelper.register(this)
        // the SDK layer: analytics, Adjust, the event log, the ads (game.GameCenter.init), the
        // dispatcher's listeners, the realtime link, billing
        AppState.init(this)
        SdkBootstrap.start(this, true)
        // then what follows the ads' start: the install referrer, the session, the receivers
        AppController.getInstance().initAds(this)
        AppController.getInstance().attachContext(this)
        // the ads' side of each activity's life: AdsManager's start and app-open ads, the app-open managers
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        AdsReceiverRegistrar(this).registerAdsReceiver()
        PushReceiverRegistrar(this).registerPushReceiver()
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
