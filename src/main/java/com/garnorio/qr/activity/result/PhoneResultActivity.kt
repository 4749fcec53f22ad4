/*
 * Shows the number held in a scanned phone code and offers actions on it. onActivityCreated reads
 * the raw text from the "str" extra and, when the "his" flag is set, re-encodes it into a QR
 * image. It then parses the text with QrContentParser and shows the "txt1" entry. onClick uses the
 * parsed number for the contact and dial actions, and the raw text for copy, share and the QR
 * dialog.
 */
package com.garnorio.qr.activity.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityResultPhoneBinding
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
 * 电话 结果
 */
class PhoneResultActivity : BaseActivity<ActivityResultPhoneBinding>(), View.OnClickListener {

    /**
     * Taken from the "his" extra: true shows the header views and the regenerated QR image, false
     * hides all three.
     */
    private var bHis = false
    private var text = ""
    private var qrMap = mapOf<String, Any>()

    override fun getViewBinding(): ActivityResultPhoneBinding {
        return ActivityResultPhoneBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("")
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // The "str" extra is required; if it is missing, the !! throws and the screen never opens.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)

        if (bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Encoding runs on the IO dispatcher, and the bitmap is handed back on Main, because
            // views may only be touched there. Both jobs belong to lifecycleScope, so they end
            // with the activity.
            lifecycleScope.launch(Dispatchers.IO) {
                val mBitmap = QrCodeEncoder.encode(text, 400)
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
        // A missing or non-string-null "txt1" entry shows an empty string instead of failing.
        binding.tvPhone.text = qrMap["txt1"] as String? ?: ""
        initListener()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        binding.btAddContract.setOnClickListener(this)
        binding.btCall.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the number slot is filled; every other contact field is passed as an empty
            // string.
            R.id.bt_add_contract -> IntentLauncher.addContact(
                this,
                "",
                qrMap["txt1"] as String? ?: "",
                "",
                "",
                "",
                "",
                ""
            )
            R.id.bt_call -> IntentLauncher.dial(
                this,
                qrMap["txt1"] as String? ?: ""
            )
            R.id.bt_copy -> {
                IntentLauncher.copyToClipboard(this, text)
                ToastHelper.show(getString(R.string.copysuc))
            }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> {
                val qrDialog = QRDialog.newInstance(text)
                qrDialog.show(supportFragmentManager, QRDialog.getTag())
            }
        }
    }
}
