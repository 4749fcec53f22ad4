package com.galbenix.west.snap

import android.app.Application
import android.content.Context
import app.crypto.ActivityHelper
import app.runtime.AppLovinInitializer
import app.runtime.PrefsUtils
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
        startAds()
    }

    /**
     * The ad SDK and its managers, as AppLovinInitializer sets them up. The SDK key and the unit ids
     * are settings of this build (manifest meta-data): the app's own are not in its code.
     */
    private fun startAds() {
        val setting = { name: String -> PrefsUtils.getMetaDataString(this, "$packageName.$name") }
        AppLovinInitializer.initialize(this, setting("APPLOVIN_SDK_KEY"),
            setting("REWARDED_UNIT"), setting("INTERSTITIAL_UNIT"), setting("BANNER_UNIT"), setting("APP_OPEN_UNIT"),
            null, null, null, null, null, null, null, false, false)
        AppLovinInitializer.initServices(this,
            setting("REWARDED_UNIT_2"), setting("INTERSTITIAL_UNIT_2"), setting("BANNER_UNIT_2"), setting("APP_OPEN_UNIT_2"))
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
