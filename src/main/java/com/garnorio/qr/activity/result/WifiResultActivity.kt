/*
 * Displays a Wi-Fi QR payload passed in the launching intent. The raw text is parsed once into a
 * map whose "txt1", "txt2" and "txt3" entries fill the name, password and encryption fields, and
 * the buttons then copy, connect, share or open a QR dialog from that text and map. When the "his"
 * flag is set, the text is also drawn as a QR bitmap in the header. onActivityCreated must fill
 * text and qrMap before initListener runs, because onClick reads both.
 */
package com.garnorio.qr.activity.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityResultWifiBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import qrcode.QrCodeEncoder
import app.util.IntentLauncher
import app.util.QrContentParser
import app.util.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.hide
import ui.show

class WifiResultActivity : BaseActivity<ActivityResultWifiBinding>(), View.OnClickListener {

    private var text: String = ""
    private var fromHistory: Boolean = false
    private var qrMap: Map<String, Any?> = mapOf()

    override fun getViewBinding(): ActivityResultWifiBinding {
        return ActivityResultWifiBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // The "str" extra is required: the non-null assertion throws if the launcher leaves it
        // out.
        text = intent.getStringExtra("str")!!
        fromHistory = intent.getBooleanExtra("his", false)

        // Only launches with the "his" flag show the header views and QR image; every other launch
        // hides all three.
        if (fromHistory) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Build the QR bitmap off the main thread, then show it on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val bmp = QrCodeEncoder.encode(text, 400)
                // setImageBitmap touches a view, so the result is posted back to the main
                // dispatcher instead of being set from the IO coroutine.
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQr.setImageBitmap(bmp) }
            }
        } else {
            binding.ivHead.hide()
            binding.ivHeadCard.hide()
            binding.ivQr.hide()
        }

        // Parsed only here; onClick reuses this map rather than parsing the text again.
        qrMap = QrContentParser.parse(text)

        // A missing key falls back to an empty string, while a present value that is not a String
        // makes the cast throw ClassCastException.
        binding.tvName.text = (qrMap["txt1"] ?: "") as String
        binding.tvPass.text = (qrMap["txt2"] ?: "") as String
        binding.tvEncryption.text = (qrMap["txt3"] ?: "") as String

        initListener()
    }

    private fun initListener() {
        binding.btConnect.setOnClickListener(this)
        binding.btCopyPassword.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    /**
     * Dispatches by view id. bt_copy copies the whole raw text, whereas bt_copy_password copies
     * only the "txt2" entry.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_copy_password -> {
                IntentLauncher.copyToClipboard(this, (qrMap["txt2"] ?: "") as String)
                ToastHelper.show(getString(R.string.copysuc))
            }
            // Passes the three parsed fields in name, password, encryption order, with an empty
            // string for any that is absent.
            R.id.bt_connect -> IntentLauncher.connectWifi(
                this,
                (qrMap["txt1"] ?: "") as String,
                (qrMap["txt2"] ?: "") as String,
                (qrMap["txt3"] ?: "") as String
            )
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> {
                QRDialog.newInstance(text).show(supportFragmentManager, QRDialog.getTag())
            }
        }
    }

}
