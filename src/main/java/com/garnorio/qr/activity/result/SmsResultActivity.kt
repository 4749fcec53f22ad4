/*
 * Shows the recipient and message of a scanned SMS code and offers actions on them. The raw text
 * from the "str" extra is kept as it is and also parsed by QrContentParser into a map. "txt1" is
 * shown as the number and "txt2" as the message. Sending uses both parsed parts, while copy, share
 * and the QR dialog use the unparsed text.
 */
package com.garnorio.qr.activity.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityResultSmsBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import ui.hide
import ui.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qrcode.QrCodeEncoder
import app.util.IntentLauncher
import app.util.QrContentParser
import app.util.ToastHelper

/**
 * sms 结果
 */
class SmsResultActivity : BaseActivity<ActivityResultSmsBinding>(), View.OnClickListener {

    private var bHis = false
    private var text = ""
    private var qrMap = mapOf<String, Any>()

    override fun getViewBinding(): ActivityResultSmsBinding {
        return ActivityResultSmsBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("")
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)
        // Only when the "his" flag is set are the header views shown and the text redrawn as a QR
        // image. Otherwise they are hidden and no encoding work starts.
        if (bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            lifecycleScope.launch(Dispatchers.IO) {
                val mBitmap = QrCodeEncoder.encode(text, 400)
                // The nested launch moves the finished bitmap from the IO thread back to the main
                // thread before it is set on the view.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.ivQr.setImageBitmap(mBitmap)
                }
            }
        } else {
            binding.ivHead.hide()
            binding.ivHeadCard.hide()
            binding.ivQr.hide()
        }

        qrMap = QrContentParser.parse(text)
        binding.tvPhone.text = qrMap["txt1"] as String? ?: ""
        // Each field falls back to an empty string on its own, so a code with a number but no body
        // still shows the number.
        binding.tvMessage.text = qrMap["txt2"] as String? ?: ""

        initListener()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        binding.btSendsms.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            // The number and body come from the parsed map, not from the views, so the text that
            // was displayed is the text that is sent.
            R.id.bt_sendsms -> IntentLauncher.sendSmsWithBody(
                this,
                qrMap["txt1"] as String? ?: "",
                qrMap["txt2"] as String? ?: ""
            )
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> {
                val qrDialog = QRDialog.newInstance(text)
                qrDialog.show(supportFragmentManager, QRDialog.getTag())
            }
        }
    }
}
