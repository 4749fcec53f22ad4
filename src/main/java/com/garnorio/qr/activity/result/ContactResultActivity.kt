/*
 * Shows a contact decoded from a QR payload. The intent supplies the raw text and a his flag.
 * QrContentParser turns the text into a key-to-value map, and onActivityCreated copies chosen
 * entries into the views before wiring the buttons. The raw text and the map stay in fields so
 * onClick can reuse them: contact entries go to IntentLauncher for adding or dialing, and the raw
 * text is used for copying, sharing or the QR dialog.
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
import com.galbenix.west.snap.databinding.ActivityResultContactBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.ViewVisibility

class ContactResultActivity: BaseActivity<ActivityResultContactBinding>(), View.OnClickListener {
    /**
     * Raw string from the str extra, used unchanged for copy, share, the dialog and the QR image.
     */
    private var text = ""
    /**
     * Set from the his extra and decides whether the header images and QR image are shown.
     */
    private var bHis = false
    /**
     * Starts empty and is filled once in onActivityCreated, before any listener is attached.
     */
    private var qrMap: Map<String, Any> = mapOf()

    /**
     * All five views share this activity as listener, and onClick tells them apart by view id.
     */
    private fun initListener(){
        binding.btAddContract.setOnClickListener(this)
        binding.btCall.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // The str extra is required, so a missing one throws here before anything is shown.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)

        // When false, the views are hidden and no encoding work is started.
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
        // Missing keys fall back to an empty string, but a present value that is not a String
        // makes the cast throw.
        binding.tvName.text = (qrMap["txt1"] ?: "") as String
        binding.tvPhone.text = (qrMap["txt2"] ?: "") as String
        binding.tvAddress.text = (qrMap["txt6"] ?: "") as String
        // Joins txt4 and txt5 on two lines; with txt4 "A" and no txt5 the text is "A\n", leaving
        // an empty second line.
        binding.tvCompnay.text = "${(qrMap["txt4"] ?: "") as String}\n${(qrMap["txt5"] ?: "") as String}"

        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Passes txt1 through txt7 in key order, with absent entries sent as empty strings.
            R.id.bt_add_contract -> IntentLauncher.addContact(
                this,
                (qrMap["txt1"] ?: "") as String,
                (qrMap["txt2"] ?: "") as String,
                (qrMap["txt3"] ?: "") as String,
                (qrMap["txt4"] ?: "") as String,
                (qrMap["txt5"] ?: "") as String,
                (qrMap["txt6"] ?: "") as String,
                (qrMap["txt7"] ?: "") as String
            )
            // Dials the same txt2 value that tvPhone displays.
            R.id.bt_call -> IntentLauncher.dial(this, (qrMap["txt2"] ?: "") as String)
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> {
                val dialog = QRDialog.newInstance(text)
                dialog.show(supportFragmentManager, QRDialog.getTag())
            }
        }
    }

    override fun getViewBinding(): ActivityResultContactBinding = ActivityResultContactBinding.inflate(layoutInflater)
}
