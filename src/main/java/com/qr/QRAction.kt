/*
 * Picks the result screen for a code's text and starts it. The text is parsed by QrContentParser,
 * and its type entry selects one of the result activities. A type that is not listed, or a missing
 * type, goes to OtherResultActivity. The screen receives the raw text and the history flag as
 * extras.
 */
package com.qr

import android.app.Activity
import android.content.Intent
import app.util.IntentKeys
import app.util.QrContentParser
import com.garnorio.qr.activity.result.ContactResultActivity
import com.garnorio.qr.activity.result.EventResultActivity
import com.garnorio.qr.activity.result.MailResultActivity
import com.garnorio.qr.activity.result.OtherResultActivity
import com.garnorio.qr.activity.result.PhoneResultActivity
import com.garnorio.qr.activity.result.SmsResultActivity
import com.garnorio.qr.activity.result.TextResultActivity
import com.garnorio.qr.activity.result.URLResultActivity
import com.garnorio.qr.activity.result.WifiResultActivity

/**
 * Opens the result screen of a code's kind.
 */
object QRAction {
    /**
     * [his] is true for a code reopened from the history: its screen then shows the code again.
     */
    fun showScanHistory(activity: Activity, content: String, his: Boolean) {
        // The parsed map is used only for its TYPE entry. The other parsed fields are dropped
        // here, and only the raw text goes on to the screen.
        val screen = when (QrContentParser.parse(content)[IntentKeys.TYPE]) {
            IntentKeys.WIFI -> WifiResultActivity::class.java
            IntentKeys.PHONE -> PhoneResultActivity::class.java
            IntentKeys.MAIL -> MailResultActivity::class.java
            IntentKeys.SMS -> SmsResultActivity::class.java
            IntentKeys.CONTACTS -> ContactResultActivity::class.java
            IntentKeys.EVENT -> EventResultActivity::class.java
            IntentKeys.URL -> URLResultActivity::class.java
            IntentKeys.TEXT -> TextResultActivity::class.java
            else -> OtherResultActivity::class.java
        }
        // The screen is started from the given activity with no flags, so it joins that activity's
        // task. MyCaptureActivity finishes itself right after this call.
        activity.startActivity(
            Intent(activity, screen)
                .putExtra(IntentKeys.STR, content)
                .putExtra(IntentKeys.HIS, his)
        )
    }
}
