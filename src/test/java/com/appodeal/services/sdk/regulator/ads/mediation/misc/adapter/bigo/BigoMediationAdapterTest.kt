/*
 * Starts the Bigo module through GameCenter's init, then loads and shows an interstitial, a
 * rewarded and a splash ad on MainActivity, recording the callbacks each one fires. Events
 * implements both listener interfaces and appends a short name for every callback, so each
 * format's order can be compared as a list. Every load is followed by 400 ms of simulated looper
 * time, and every show is ended by clicking the Close button found in the activity's window. The
 * auction results are checked through the messages logged under the BigoAds tag.
 */
package com.appodeal.services.sdk.regulator.ads.mediation.misc.adapter.bigo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.model.AdReward
import app.model.ErrorInfo
import app.plugins.AdConstants.AdFormat
import app.plugins.BaseModule
import app.plugins.ModuleManager
import com.garnorio.qr.activity.MainActivity
import game.GameCenter
import java.time.Duration
import listeners.AdEventListener
import listeners.SplashCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The Bigo module as the app's start (game.GameCenter.init) registers and initialises it. */
@RunWith(RobolectricTestRunner::class)
class BigoMediationAdapterTest {

    /**
     * One recorder per format keeps each ad's callback sequence separate.
     */
    private class Events : SplashCallback, AdEventListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded(ad: AdReward) { seen += "loaded" }
        override fun onAdLoadFailed(error: ErrorInfo) { seen += "loadFailed" }
        override fun onAdShown() { seen += "shown" }
        override fun onAdShowFailed(error: ErrorInfo) { seen += "showFailed" }
        override fun onAdClicked() { seen += "clicked" }
        override fun onAdClosed() { seen += "closed" }
        override fun onUserRewarded() { seen += "rewarded" }
        override fun onAdSkipped() { seen += "skipped" }
        override fun onAdFinished() { seen += "finished" }
    }

    /**
     * idleFor moves the main looper's clock forward 400 ms and runs tasks posted with delays up to
     * then, which a plain idle would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /**
     * Throws a null-pointer exception when the window holds no Close button, so a show that put up
     * no ad view fails here.
     */
    private fun close(activity: Activity) = find(activity.window.decorView)!!.performClick()

    /**
     * Searches depth-first in child order and returns the first Button whose text is Close; a leaf
     * view that is not that button gives null.
     */
    private fun find(view: View): View? = when {
        view is Button && view.text == "Close" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun initialisesLoadsAndShowsEachFormatAndReportsTheAuction() {
        val app = RuntimeEnvironment.getApplication()
        GameCenter.getInstance().init(app, null)
        idle()
        // The module is looked up under the name a new BigoMediationAdapter reports, and it must
        // already be active after start-up.
        val module: BaseModule = ModuleManager.getInstance().getModule(BigoMediationAdapter().adapterName)
        assertTrue(module.isActive)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val interstitial = Events()
        module.loadInterstitialAd(app, "i", interstitial)
        idle()
        assertTrue(module.isNameEnabled("i"))
        // onValue reports a won bid with the second price, and onIndexedValue a lost bid with the
        // winning price and reason code 1. The log must hold exactly these two lines, in this
        // order.
        module.onValue(AdFormat.INTERSTITIAL, "i", 1.5, "USD")
        module.onIndexedValue(AdFormat.INTERSTITIAL, "i", 2.5, "USD", 1)
        assertEquals(listOf("bid won, second price 1.5 USD", "bid lost to 2.5 USD, reason 1"),
            ShadowLog.getLogsForTag("BigoAds").map { it.msg })
        module.showInterstitialAd(activity, "i")
        // Showing uses up the loaded interstitial, so "i" is no longer enabled.
        assertFalse(module.isNameEnabled("i"))
        close(activity)
        assertEquals(listOf("loaded", "shown", "closed"), interstitial.seen)

        val rewarded = Events()
        module.loadRewardedAd(app, "r", rewarded)
        idle()
        assertTrue(module.isKeyEnabled("r"))
        module.showRewardedAd(activity, "r")
        close(activity)
        // A rewarded ad adds rewarded between shown and closed.
        assertEquals(listOf("loaded", "shown", "rewarded", "closed"), rewarded.seen)

        val splash = Events()
        module.loadSplashAd(app, "s", splash)
        idle()
        assertTrue(module.isEventEnabled("s"))
        module.showSplashAd(activity, "s")
        close(activity)
        // A splash ad closed through the button reports skipped before closed.
        assertEquals(listOf("loaded", "shown", "skipped", "closed"), splash.seen)
    }
}
