/*
 * Drives the history screen under Robolectric. Each test seeds rows straight through the history
 * DAO, or through QrHistoryStore. It then opens the screen by clicking the home screen's History
 * button and polls the RecyclerView until the expected rows appear. Loading runs off the main
 * thread and only lands when the main looper is idled, so every check on the list goes through
 * GenerateTest's waitFor. A tap and a delete are followed into the started intent and back into
 * the database.
 */
package com.garnorio.qr.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.galbenix.west.snap.R
import com.garnorio.qr.activity.generate.GenerateTest.Companion.decodeOrNull
import com.garnorio.qr.activity.generate.GenerateTest.Companion.waitFor
import com.garnorio.qr.activity.result.URLResultActivity
import com.garnorio.qr.data.database.HistoryDataBase
import com.garnorio.qr.model.HistoryListBean
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import storage.QrHistoryStore

/**
 * The history as the home screen's History button opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One DAO per test instance; store writes with it and deleteRemovesTheRow reads back through
     * it.
     */
    private val dao = HistoryDataBase.getInstance(app).historyDao()

    @Test
    fun rowsNewestFirstGroupedByDayAndATapReopensTheCode() {
        // mills is the sort key: rows come back newest first, so mills 3, 2, 1 gives the order
        // "hello", the phone row, then the older URL row. srcType 0 must show the generated mark
        // and 1 the scanned mark.
        store("https://example.com", "2020-03-01", 1, mills = 1)
        store("tel:5550100", DateUtils.getToday(), 0, mills = 2)
        store("hello", DateUtils.getToday(), 1, mills = 3)
        val history = open()
        val list = rows(history, 3)
        // each day's first row carries the day, today's with its label
        val today = list.getChildAt(0)
        // Day headers use the default locale's medium date format, so the expected text is built
        // the same way instead of being written out.
        val medium = DateFormat.getDateInstance(DateFormat.MEDIUM)
        assertEquals(app.getString(R.string.todaydesc, medium.format(Date())), text(today, R.id.tv_date))
        assertEquals("hello", text(today, R.id.tv_content))
        assertEquals(app.getString(R.string.text), text(today, R.id.tv_type))
        // Only the first row of a day has a tv_date view at all; the second row of today finds
        // null, not an empty header.
        assertNull(list.getChildAt(1).findViewById<View>(R.id.tv_date))
        assertEquals(app.getString(R.string.phone), text(list.getChildAt(1), R.id.tv_type))
        // The third row starts a new day, so it gets its own header, without today's label.
        assertEquals(medium.format(DateUtils.toDate("2020-03-01")), text(list.getChildAt(2), R.id.tv_date))
        // generated and scanned rows have their own mark
        assertEquals(R.drawable.ic_code_icon, mark(list.getChildAt(1)))
        assertEquals(R.drawable.ic_scan_icon, mark(today))

        // The tapped row's intent is taken from the shadow and built by hand, so the result screen
        // gets exactly the extras the history passed.
        list.getChildAt(2).performClick()
        val intent = shadowOf(history).nextStartedActivity
        assertEquals(URLResultActivity::class.java.name, intent.component!!.className)
        val result = Robolectric.buildActivity(URLResultActivity::class.java, intent).setup().get()
        // reopened from the history, the screen shows the code again
        waitFor("the code") { decodeOrNull(result.binding.ivQr) == "https://example.com" }
    }

    @Test
    fun deleteRemovesTheRow() {
        store("first", DateUtils.getToday(), 0, mills = 1)
        store("second", DateUtils.getToday(), 0, mills = 2)
        val history = open()
        rows(history, 2).getChildAt(0).findViewById<View>(R.id.iv_close).performClick()
        val list = rows(history, 1)
        assertEquals("first", text(list.getChildAt(0), R.id.tv_content))
        // The DAO is checked as well as the adapter, so a row that was only hidden from the list
        // would fail here.
        assertEquals(listOf("first"), runBlocking { dao.queryAll()!!.map { it.content } })
    }

    @Test
    fun emptyUntilACodeIsKeptThenReloads() {
        val history = open()
        // Waiting for the empty view first proves the row seen below arrives by a reload after the
        // save.
        waitFor("the empty view") { history.findViewById<View>(R.id.rl_history_empty_view) != null }
        // The save goes through QrHistoryStore, not the DAO, and the row shows the network name
        // taken from the Wi-Fi content rather than the raw text.
        runBlocking(Dispatchers.IO) { QrHistoryStore.save("WIFI:T:nopass;S:cafe;P:;", 1) }
        assertEquals("cafe", text(rows(history, 1).getChildAt(0), R.id.tv_content))
    }

    /**
     * runBlocking waits for the insert, so the row exists before open builds the screen.
     */
    private fun store(content: String, day: String, srcType: Int, mills: Long) = runBlocking(Dispatchers.IO) {
        dao.insertHistory(HistoryListBean(content = content, day = day, mills = mills, srcType = srcType))
    }

    private fun open(): HistoryActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.btHistory.performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The screen is built from the intent the button started, keeping whatever extras it set.
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
    }

    /** The list once it shows [count] stored rows. */
    private fun rows(history: HistoryActivity, count: Int): RecyclerView {
        val list = history.binding.rvHistory
        waitFor("$count rows") {
            // A child of some other layout could also match the count, so the first child must
            // also carry tv_content.
            list.childCount == count && list.getChildAt(0).findViewById<View>(R.id.tv_content) != null
        }
        return list
    }

    /** The generated or scanned mark of a row. */
    private fun mark(row: View) = shadowOf(row.findViewById<ImageView>(R.id.iv_code).drawable).createdFromResId

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
}
