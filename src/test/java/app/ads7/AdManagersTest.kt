/*
 * Robolectric tests of the AppLovin ad managers after the app's start has run in each sandbox. The
 * SDK and the ads post their work to the main looper, so each test idles before it checks
 * readiness. The Events listener records callbacks in order, and the tests compare those sequences
 * for app-open, interstitial and rewarded ads. Other tests check the banner popup's window and its
 * owner token, how shown-ad revenue reaches Adjust and the log, and the retry of a failed load
 * after a delay.
 */
package app.ads7

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Button
import app.runtime.AppLovinInitializer
import app.runtime.AppState
import com.adjust.sdk.Adjust
import com.applovin.mediation.ads.MaxAdView
import com.garnorio.qr.activity.MainActivity
import game.GameCenter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.AdPlaceholder

/**
 * The AppLovin managers as the app's start (game.GameCenter.init, AppLovinInitializer) sets them up.
 * The start runs once a process, for the first app of the sandbox: each test starts its own.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagersTest {

    /**
     * Runs before every test, so each fresh application goes through the start itself.
     */
    @Before
    fun start() = GameCenter.getInstance().init(RuntimeEnvironment.getApplication(), null)

    /**
     * Records only the name of each callback and ignores the campaign, so tests can compare plain
     * ordered lists.
     */
    private class Events : AdEventListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded(campaign: String) { seen += "loaded" }
        override fun onAdLoadFailed(campaign: String) { seen += "loadFailed" }
        override fun onAdDisplayed(campaign: String) { seen += "displayed" }
        override fun onAdClicked(campaign: String) { seen += "clicked" }
        override fun onAdHidden(campaign: String) { seen += "hidden" }
        override fun onUserRewarded(campaign: String) { seen += "rewarded" }
    }

    /** Runs what the SDK and the stand-in ads post, an ad load included. */
    private fun idle(millis: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * setup() runs create, start and resume, so the activity is resumed and its window is attached
     * before ads are shown over it.
     */
    private fun activity(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The close control of the full-screen ad shown over the activity, if one is. */
    private fun closeControl(activity: Activity) = find(activity.window.decorView) { it is Button && it.text == "Close" }

    /** The banner strips on screen, in any window (the banner popup is a window of its own). */
    private fun banners(): List<View> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.mapNotNull { find(windows.getRootView(it)) { view -> view is MaxAdView } }
    }

    @Test
    fun sdkIsInitialisedAtStart() {
        // The SDK's initialisation finishes only once its posted work has run.
        idle()
        assertTrue(AppState.getAppLovinSdk().isInitialized)
    }

    @Test
    fun appOpenAdLoadsAndShowsOnResumeAndHides() {
        idle()
        val activity = activity()
        val manager = AppOpenAdManager.getInstance()
        val events = Events().also { manager.setListener(it) }
        // what app.core.ActivityLifecycleTracker calls on the first start and on each resume
        AppLovinInitializer.onStart()
        // onStart begins the app-open load and onResume hands over the activity to show on.
        // isReady turns true only after idle runs the posted load.
        AppLovinInitializer.onResume(activity)
        idle()
        assertTrue(manager.isReady)

        manager.showAd()
        closeControl(activity)!!.performClick()
        assertNull(closeControl(activity))
        // Hiding happens at once on the click, before any idle. No loaded entry appears, because
        // the app-open manager reports no load to this listener.
        assertEquals(listOf("displayed", "hidden"), events.seen)
        idle()
        // Once hidden, the manager loads a new ad, which turns ready after the next idle.
        assertTrue("loads again once hidden", manager.isReady)
    }

    @Test
    fun interstitialLoadsShowsHidesAndLoadsAgain() {
        idle()
        val activity = activity()
        val manager = InterstitialAdManager.getInstance()
        val events = Events().also { manager.setListener(it) }
        manager.loadForActivity(activity)
        idle()
        assertTrue(manager.isReady("level"))

        manager.showAd(activity, "level")
        // Showing uses up the loaded ad, so the placement is not ready until the next load.
        assertFalse(manager.isReady("level"))
        closeControl(activity)!!.performClick()
        idle()
        assertTrue(manager.isReady("level"))
        // The second loaded entry comes from the reload that the hide starts.
        assertEquals(listOf("loaded", "displayed", "hidden", "loaded"), events.seen)
    }

    @Test
    fun rewardedAdShowsAndGrantsItsReward() {
        idle()
        val activity = activity()
        val manager = RewardedManager.getInstance()
        val events = Events().also { manager.setListener(it) }
        manager.loadAd(activity)
        idle()
        manager.show(activity, "bonus")
        closeControl(activity)!!.performClick()
        // The reward arrives before hidden, and all four events arrive without any idle after the
        // show.
        assertEquals(listOf("loaded", "displayed", "rewarded", "hidden"), events.seen)
    }

    @Test
    fun bannerPopupShowsOnAnActivityAndGoesAwayOnDestroy() {
        idle()
        val first = activity()
        val manager = BannerPopupManager.getInstance()
        // attach starts the banner load, which the following idle completes.
        manager.attach(first, first.findViewById(android.R.id.content))
        idle()
        manager.show(first, 2)
        val banner = banners().single()
        assertTrue(banner.isShown)

        // destroy must remove the popup window, so no MaxAdView is left in any window.
        manager.destroy()
        assertEquals(emptyList<View>(), banners())
        // destroy loads a fresh banner, which the next show puts up, on the activity it is shown on
        idle()
        val second = activity()
        manager.show(second, 2)
        // Shows a new banner instance, not the destroyed one.
        assertNotSame(banner, banners().single())
        val popup = banners().single().rootView.layoutParams as WindowManager.LayoutParams
        // The popup window takes its token from the activity given to show, here the second one,
        // not from the activity the manager was attached to.
        assertEquals(second.window.decorView.windowToken, popup.token)
        manager.destroy()
    }

    @Test
    fun shownAdsRevenueReachesAdjustAndTheEventLog() {
        idle()
        val activity = activity()
        val manager = InterstitialManager.getInstance()
        manager.loadAd(activity)
        idle()
        // Clears earlier log lines, so only lines written by this show are searched below.
        ShadowLog.clear()
        manager.show(activity, "level")

        // The last revenue that Adjust recorded must carry the shown ad's network and revenue
        // values.
        val revenue = Adjust.getTrackedAdRevenues().last()
        assertEquals(AdPlaceholder.NETWORK, revenue.network)
        assertEquals(AdPlaceholder.REVENUE, revenue.revenue!!, 0.0)
        // The EventLogger line for the revenue ends with the network name.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").any { it.msg.endsWith(AdPlaceholder.NETWORK) })
    }

    @Test
    fun failedLoadIsRetriedAfterABackoff() {
        idle()
        val activity = activity()
        val manager = RewardedAdManager.getInstance()
        val events = Events().also { manager.setListener(it) }
        // The property makes ad loads fail. It is cleared in finally so that the retry and later
        // tests load normally.
        System.setProperty(AdPlaceholder.FAIL_SETTING, "true")
        try {
            manager.loadForActivity(activity)
            idle()
        } finally {
            System.clearProperty(AdPlaceholder.FAIL_SETTING)
        }
        // Within the first 400 ms only one load has failed and none has been retried yet.
        assertEquals(listOf("loadFailed"), events.seen)
        assertFalse(manager.isReady("bonus"))
        // the first retry comes a second after the failure
        idle(1300)
        assertTrue(manager.isReady("bonus"))
    }
}
