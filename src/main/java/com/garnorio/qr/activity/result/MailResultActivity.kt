/*
 * Shows a scanned mail code: QrContentParser splits the raw "str" string into txt1, txt2 and txt3,
 * which fill the To, Subject and Message views and feed the send and add-contact actions. The
 * "his" extra decides whether the header views and an encoded QR image appear. Copy, share and the
 * QR dialog use the raw text, not the parsed fields.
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
import com.galbenix.west.snap.databinding.ActivityResultMailBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import ui.hide
import ui.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MailResultActivity : BaseActivity<ActivityResultMailBinding>(), View.OnClickListener {
    /**
     * Set from the "his" extra. False, the default, hides the head, head card and QR image views.
     */
    private var bHis: Boolean = false
    private var text: String = ""
    /**
     * Stays empty until onActivityCreated parses text, so every lookup falls back to "".
     */
    private var qrMap: Map<String, Any> = emptyMap()

    override fun getViewBinding(): ActivityResultMailBinding = ActivityResultMailBinding.inflate(layoutInflater)
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }
        // The "str" extra is required: if it is absent, !! throws and creation fails before any
        // view is filled.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)
        if(bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Render the QR image off the main thread, then show it on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = QrCodeEncoder.encode(text, 400)
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQr.setImageBitmap(bitmap) }
            }
        } else {
            binding.ivHead.hide()
            binding.ivHeadCard.hide()
            binding.ivQr.hide()
        }

        // Absent keys fall back to "", but a present value that is not a String makes the cast
        // throw ClassCastException. For example, a code with no txt2 leaves the Subject view
        // empty.
        qrMap = QrContentParser.parse(text)
        binding.tvTo.text = (qrMap["txt1"] ?: "") as String
        binding.tvSubject.text = (qrMap["txt2"] ?: "") as String
        binding.tvMessage.text = (qrMap["txt3"] ?: "") as String
        // Called last, so no click can reach onClick before text and qrMap are set.
        initListener()
    }
    
    private fun initListener() {
        binding.btSendmail.setOnClickListener(this)
        binding.btAddContract.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Uses the same txt1 to txt3 lookups as the text views, so the mail opens prefilled
            // with exactly what the screen shows.
            R.id.bt_sendmail -> IntentLauncher.sendEmail(this, (qrMap["txt1"] ?: "") as String, (qrMap["txt2"] ?: "") as String, (qrMap["txt3"] ?: "") as String)
            // Only the address (txt1) reaches the contact, as its e-mail. The other fields are
            // always passed empty.
            R.id.bt_add_contract -> IntentLauncher.addContact(this, "", "", (qrMap["txt1"] ?: "") as String, "", "", "", "")
            R.id.bt_copy -> { IntentLauncher.copyToClipboard(this, text); ToastHelper.show(getString(R.string.copysuc)) }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> QRDialog.newInstance(text).show(supportFragmentManager, QRDialog.getTag())
        }
    }
}
