/*
 * Displays a URL payload passed in the launching intent's "str" extra and offers open, copy, share
 * and QR actions. onActivityCreated reads the extras, shows the QR preview section and encodes the
 * text off the main thread only when the "his" flag is true, then parses the text with
 * QrContentParser and shows its "txt1" entry. Listeners are attached last, so onClick always sees
 * the parsed map. Opening uses the parsed "txt1" value, while copy, share and the QR dialog act on
 * the raw text.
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
import com.galbenix.west.snap.databinding.ActivityResultUrlBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.hide
import ui.show

class URLResultActivity : BaseActivity<ActivityResultUrlBinding>(), View.OnClickListener  {

    /**
     * Stays empty until onActivityCreated parses the text, so lookups before that yield the ""
     * fallback.
     */
    private var qrMap: Map<String, Any> = emptyMap()
    private var text: String = ""
    private var bHis: Boolean = false
    private fun initListener() {
        binding.btOpen.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("")
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // A missing "str" extra makes the !! throw NullPointerException, so callers must always
        // supply it.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)
        // With "his" false the preview views are hidden and no bitmap is encoded.
        if (bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Encode the QR bitmap in the background, then display it on the main thread
            lifecycleScope.launch(Dispatchers.Default) {
                val bmp = QrCodeEncoder.encode(text, 400)
                // Views may only be updated on the UI thread, so the bitmap is handed back through
                // the main dispatcher.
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
        // A missing "txt1" entry leaves the content view showing an empty string.
        binding.tvContent.text = (qrMap["txt1"] ?: "") as String
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the parsed "txt1" value rather than the raw text, so with no "txt1" entry an
            // empty string is passed to openUrl.
            R.id.bt_open -> IntentLauncher.openUrl(this, (qrMap["txt1"] ?: "") as String)
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> QRDialog.newInstance(text).show(supportFragmentManager, QRDialog.getTag())
        }
    }

    override fun getViewBinding() = ActivityResultUrlBinding.inflate(layoutInflater)
}
