package app.ads2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import app.runtime.AppLovinInitializer
import com.applovin.mediation.ads.MaxAdView
import com.garnorio.qr.activity.MainActivity
import game.GameCenter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * AdsManager as the app makes it (on the first activity's start, app.core.ActivityLifecycleTracker,
 * which App registers): its interstitial, video, app-open and banner calls reach a shown ad. Its own
 * lists hold only the banner bridge here (the other lists' type names are hidden strings, blank), so
 * the others go through app.ads2.AdController to the tiers of mediation.AdManager. A sandbox of its
 * own, as the AppLovin managers are singletons that a test of another class may leave half loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.ads2"])
class AdsManagerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun closeShownAd(activity: Activity) {
        find(activity.window.decorView) { it is Button && it.text == "Close" }!!.performClick()
        idle()
    }

    @Test
    fun interstitialVideoAppOpenAndBannerCallsReachAShownAd() {
        GameCenter.getInstance().init(RuntimeEnvironment.getApplication(), null)
        idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ads = AdsManager.getInstance()
        ads.showBannerAd(activity, activity.findViewById(android.R.id.content))
        // the game loads its rewarded ad and interstitial; the app-open ads load on the app's start
        GameCenter.getInstance().loadAd("level")
        GameCenter.getInstance().preloadAd("level")
        AppLovinInitializer.onStart()
        idle()

        ads.showInterstitialAd2(activity, "level")
        closeShownAd(activity)
        ads.showVideoAd2(activity, "level")
        closeShownAd(activity)
        ads.showNativeAds()
        closeShownAd(activity)

        ads.showBanner(activity, 2)
        val windows = WindowManagerGlobal.getInstance()
        assertEquals(1, windows.viewRootNames.count { find(windows.getRootView(it)) { v -> v is MaxAdView } != null })
    }
}
