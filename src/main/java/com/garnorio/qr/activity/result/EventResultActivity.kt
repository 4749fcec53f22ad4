/*
 * Shows a calendar event decoded from a QR payload, following the same intent, parse and listener
 * flow as ContactResultActivity. Three text entries fill subject, location and note. Two Date
 * entries, time1 and time2, are formatted for display. In onClick those entries are reused to add
 * a calendar event or compose an email, while the raw text is copied, shared or passed to the QR
 * dialog.
 */
package com.garnorio.qr.activity.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import qrcode.QrCodeEncoder
import app.util.IntentLauncher
import app.util.QrContentParser
import app.util.ToastHelper
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityResultEventBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ViewVisibility

class EventResultActivity: BaseActivity<ActivityResultEventBinding>(), View.OnClickListener {
    /**
     * Raw string from the str extra; all parsing starts from it.
     */
    private var text = ""
    private var bHis = false
    /**
     * Filled in onActivityCreated; onClick reads time1 and time2 from it again instead of reading
     * the views.
     */
    private var qrMap: Map<String, Any> = mapOf()

    private fun initListener(){
        binding.btAddEvent.setOnClickListener(this)
        binding.btSendmail.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // A missing str extra throws here.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)

        if (bHis) {
            ViewVisibility.show(binding.ivHead)
            ViewVisibility.show(binding.ivHeadCard)
            ViewVisibility.show(binding.ivQr)
            // Encode the QR image in the background, then show it on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val qrBitmap = QrCodeEncoder.encode(text, 400)
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQr.setImageBitmap(qrBitmap) }
            }
        } else {
            ViewVisibility.hide(binding.ivHead)
            ViewVisibility.hide(binding.ivHeadCard)
            ViewVisibility.hide(binding.ivQr)
        }

        qrMap = QrContentParser.parse(text)
        binding.tvSubject.text = (qrMap["txt1"] ?: "") as String
        binding.tvLocation.text = (qrMap["txt2"] ?: "") as String
        // Unlike the text keys, time1 and time2 have no fallback, so a missing or non-Date value
        // makes these casts throw.
        val startDate = qrMap["time1"] as Date
        val endDate = qrMap["time2"] as Date
        // Medium date style with short time style in the default locale; one formatter serves both
        // start and end.
        val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        binding.tvStart.text = formatter.format(startDate)
        binding.tvEnd.text = formatter.format(endDate)
        binding.tvNote.text = (qrMap["txt3"] ?: "") as String

        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Sends start and end first, then txt1, txt2 and txt3, the same entries shown as
            // subject, location and note.
            R.id.bt_add_event -> IntentLauncher.addCalendarEvent(
                this,
                qrMap["time1"] as Date,
                qrMap["time2"] as Date,
                (qrMap["txt1"] ?: "") as String,
                (qrMap["txt2"] ?: "") as String,
                (qrMap["txt3"] ?: "") as String
            )
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_sendmail -> {
                val startDate = qrMap["time1"] as Date
                val endDate = qrMap["time2"] as Date
                val subject = (qrMap["txt1"] ?: "") as String
                val location = (qrMap["txt2"] ?: "") as String
                val note = (qrMap["txt3"] ?: "") as String
                // The recipient is left empty. The body embeds the dates through Date.toString, so
                // they use that fixed form, not the locale style shown on screen. With location
                // Hall and no note, the body ends with the line Location:Hall followed by a line
                // reading just Notes:.
                IntentLauncher.sendEmail(
                    this,
                    "",
                    subject,
                    "Start:$startDate\nEnd:$endDate\nLocation:$location\nNotes:$note"
                )
            }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            // Shows the raw text in the dialog, not the formatted fields.
            R.id.title_next -> {
                val dialog = QRDialog.newInstance(text)
                dialog.show(supportFragmentManager, QRDialog.getTag())
            }
        }
    }

    override fun getViewBinding(): ActivityResultEventBinding = ActivityResultEventBinding.inflate(layoutInflater)
}
