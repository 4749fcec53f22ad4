package mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ads.InterstitialAd2
import app.ads.InterstitialListener
import app.ads2.AdController
import app.ads7.InterstitialAdManager
import app.ads7.RewardedManager
import com.garnorio.qr.activity.MainActivity
import game.GameCenter
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The ad tiers of mediation.AdManager as the app's start (game.GameCenter.init) sets them up and
 * app.ads2.AdController reaches them: each shows its ready provider, and a capped one is refused.
 * The AppLovin managers are singletons whose ads a test of another class may leave half loaded: a
 * sandbox of its own (another instrumentation).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["mediation"])
class TiersTest {
    private lateinit var activity: Activity
    private val shown = mutableListOf<String>()

    @Before
    fun start() {
        GameCenter.getInstance().init(RuntimeEnvironment.getApplication(), null)
        idle()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdController.getInstance().setNativeListener(object : InterstitialListener {
            override fun onLoaded(ad: InterstitialAd2) { shown += ad.placement }
            override fun onFailed(ad: InterstitialAd2) {}
            override fun onShown(ad: InterstitialAd2) {}
            override fun onClosed(ad: InterstitialAd2) {}
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private fun find(view: View): View? = when {
        view is Button && view.text == "Close" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun closeShownAd() {
        find(activity.window.decorView)!!.performClick()
        idle()
    }

    @Test
    fun eachTierShowsItsReadyProvider() {
        val controller = AdController.getInstance()
        RewardedManager.getInstance().loadAd(activity)
        InterstitialAdManager.getInstance().loadForActivity(activity)
        idle()
        assertTrue(controller.canShowAd("level"))
        controller.showInterstitialAd(activity, "level")
        assertEquals(1, shown.size)
        closeShownAd()

        assertTrue(controller.hasCachedAd("level"))
        controller.showVideoAd(activity, "level")
        assertNotNull(find(activity.window.decorView))
    }

    @Test
    fun aShownAdCountsAgainstItsCapAndACappedOneIsRefused() {
        // one provider with a cap of one show; in this build the config's keys (hidden strings) are
        // all blank, so the entry's name and its cap are read from the same key
        AdManager.getInstance().loadPrimaryAds(JSONArray().put(JSONObject().put("", "1")))
        RewardedManager.getInstance().loadAd(activity)
        idle()
        AdController.getInstance().showInterstitialAd(activity, "level")
        assertEquals(listOf("1"), shown)
        closeShownAd()

        assertTrue("loaded again", AdController.getInstance().canShowAd("level"))
        AdController.getInstance().showInterstitialAd(activity, "level")
        assertNull("capped", find(activity.window.decorView))
        assertEquals(1, shown.size)
    }
}
