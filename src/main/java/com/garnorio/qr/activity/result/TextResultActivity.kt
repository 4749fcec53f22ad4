/*
 * Displays a text payload passed in the launching intent's "str" extra and offers actions on it.
 * onActivityCreated reads the extras, shows or hides the QR preview section depending on the "his"
 * flag, parses the text with QrContentParser and fills the content view from the "txt1" entry. It
 * then registers this activity as click listener, and onClick routes each button. Copy, share and
 * the QR dialog use the raw text, while SMS and web search use the parsed "txt1" value.
 */
package com.garnorio.qr.activity.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.IntentLauncher
import app.util.QrContentParser
import app.util.ToastHelper
import qrcode.QrCodeEncoder
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityResultTextBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.hide
import ui.show

class TextResultActivity : BaseActivity<ActivityResultTextBinding>() , View.OnClickListener {

    private var text: String = ""
    /**
     * Stays the empty map until onActivityCreated parses the text, so any "txt1" lookup before
     * then falls back to "".
     */
    private var qrMap: Map<String, Any> = emptyMap()
    private var bHis: Boolean = false
    /**
     * Called last in onActivityCreated, after qrMap is filled, so every click handler reads the
     * parsed map.
     */
    private fun initListener() {
        binding.btWebsearch.setOnClickListener(this)
        binding.btSendsms.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("")
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // The "str" extra is required, because the !! throws NullPointerException when it is
        // absent.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)
        // With "his" false, the header, card and QR image are hidden and no encoding work is
        // started.
        if (bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Encode the QR bitmap in the background, then display it on the main thread
            lifecycleScope.launch(Dispatchers.Default) {
                val bmp = QrCodeEncoder.encode(text, 400)
                // The inner launch switches back to the main dispatcher because Android views may
                // only be updated on the UI thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.ivQr.setImageBitmap(bmp)
                }
            }
        } else {
            binding.ivHead.hide()
            binding.ivHeadCard.hide()
            binding.ivQr.hide()
        }

        qrMap = QrContentParser.parse(text)
        // A missing "txt1" entry shows an empty string in the content view.
        binding.tvContent.text = (qrMap["txt1"] ?: "") as String
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            // Opens the SMS composer with an empty recipient and the parsed "txt1" value as
            // message body.
            R.id.bt_sendsms -> IntentLauncher.sendSmsWithBody(this, "", (qrMap["txt1"] ?: "") as String)
            R.id.bt_websearch -> IntentLauncher.searchGoogle(this, (qrMap["txt1"] ?: "") as String)
            R.id.title_next -> QRDialog.newInstance(text).show(supportFragmentManager, QRDialog.getTag())
        }
    }

    override fun getViewBinding() = ActivityResultTextBinding.inflate(layoutInflater)
}
