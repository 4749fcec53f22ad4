/*
 * Robolectric test of house ads in two forms. MrecManager parses a JSON config, then shows the
 * slot named house as an MrecRelativeLayout in a window of its own, and the test clicks it and
 * destroys it. MrecPopupHolder shows an ad inside an AdDialog, and the test clicks it and closes
 * it. Both listeners write into one shared event list, and the test checks the order of those
 * events.
 */
package ads.mrec

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import callbacks.MrecListener
import com.appodeal.ads.MrecLinearLayout
import com.appodeal.ads.MrecRelativeLayout
import com.garnorio.qr.activity.MainActivity
import game.GameCenter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** House ads: an MREC slot (MrecManager, AdSlot) and the popup one in app.dialogs.AdDialog (MrecPopupHolder). */
@RunWith(RobolectricTestRunner::class)
class HouseAdsTest {

    /**
     * Depth-first search that checks the view itself first and then each child in order. It
     * returns the first view of the given type, or null if the tree has none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Looks in the root of every window that WindowManagerGlobal tracks, so the slot is found in
     * whichever window it was added to. Each window adds at most one MrecRelativeLayout to the
     * list.
     */
    private fun mrecs(): List<MrecRelativeLayout> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.mapNotNull { find(windows.getRootView(it), MrecRelativeLayout::class.java) }
    }

    @Test
    fun aHouseAdShowsIsClickedAndCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val manager = MrecManager.getInstance()
        manager.setListener(object : MrecListener {
            override fun onClick(event: String) { events += "click" }
            override fun onFinished(event: String) { events += "finished" }
            override fun onFailure(event: String) { events += "failure" }
            override fun onReward(event: String) { events += "reward" }
        })
        // the house-ad config; its keys are hidden strings, all blank here, so one value fills each field
        manager.parseAds(JSONObject().put("", JSONObject().put("", JSONArray().put(JSONObject().put("", "house")))).toString())
        manager.showPopup(activity, "house", 300, 250, 0, 0)
        // single() also checks that exactly one window holds an MREC after the show.
        val mrec = mrecs().single()
        assertTrue(mrec.isShown)
        // One click on the slot fires two listener calls: onClick and then onReward.
        mrec.performClick()
        // the slot tells of its show under onClick and of the click under onReward
        assertEquals(listOf("click", "reward"), events)
        // Destroying the slot by name must remove its window, so the search then finds no MREC
        // anywhere.
        manager.destroySlot("house")
        assertEquals(emptyList<MrecRelativeLayout>(), mrecs())

        // the popup house ad shows in AdDialog: shown, clicked, closed
        val popup = MrecPopupHolder(activity, AdInfo().apply { title = "House"; description = "ad" })
        popup.setListener(object : MrecPopupHolder.PopupListener {
            override fun onShown() { events += "popupShown" }
            override fun onClicked() { events += "popupClicked" }
            override fun onClosed() { events += "popupClosed" }
        })
        popup.show()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // While the popup is up, GameCenter blocks app-open ads. Closing the popup must clear that
        // flag again, which is checked further down.
        assertTrue(GameCenter.getInstance().isAppOpenBlocked)
        val layout = find(dialog.window!!.decorView, MrecLinearLayout::class.java)!!
        // The layout's first child is the ad content, and clicking it reports onClicked. The
        // Button inside the layout is the close control: clicking it dismisses the dialog and
        // reports onClosed.
        layout.getChildAt(0).performClick()
        find(layout, Button::class.java)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(GameCenter.getInstance().isAppOpenBlocked)
        // drop(2) skips the click and reward entries left by the slot, so only the popup's three
        // events are compared.
        assertEquals(listOf("popupShown", "popupClicked", "popupClosed"), events.drop(2))
    }
}
