/*
 * Builds a QR code from two text fields for SMS, WhatsApp or Bitcoin content, picked by the "type"
 * intent extra. onActivityCreated sets the labels and hints for that kind, then attaches the
 * listeners. Each edit in either field re-encodes a preview image on an IO coroutine and posts it
 * back to the main thread. Tapping Next opens a QRDialog with the same encoded string and saves it
 * to QrHistoryStore in the background.
 */
package com.garnorio.qr.activity.generate

import qrcode.QrCodeEncoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.QrContentParser
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateSwbBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.QrHistoryStore

class GenerateSWBActivity : BaseActivity<ActivityGenerateSwbBinding>(), View.OnClickListener {
    /**
     * Assigned once from the intent and read by getQRText, so it must be set before any text
     * watcher can fire.
     */
    private var type: String = ""

    override fun getViewBinding(): ActivityGenerateSwbBinding {
        return ActivityGenerateSwbBinding.inflate(layoutInflater)
    }

    private fun getQRText(txt1: String, txt2: String): String {
        // The preview, the dialog and the history entry all use this one encoding, so they hold
        // identical content.
        val map = mapOf("type" to type, "txt1" to txt1, "txt2" to txt2)
        return QrContentParser.encodeContent(map)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener {
            finish()
        }
        // The activity expects a "type" extra, and the !! throws NullPointerException when it is
        // absent.
        type = intent.getStringExtra("type")!!

        // "sms" and "whatsapp" share the same hints, and every other value, unknown ones included,
        // falls through to the Bitcoin labels.
        when (type) {
            "sms" -> {
                binding.tvTitle.text = getString(R.string.smstoqr)
                binding.ivTextIcon.setImageDrawable(getDrawable(R.drawable.ic_sms_icon))
                binding.tvType.text = getString(R.string.sms)
                binding.et1.setHint(getString(R.string.whatsappaddresshint))
                binding.et2.setHint(getString(R.string.message))
            }
            "whatsapp" -> {
                binding.tvTitle.text = getString(R.string.whatsapptoqr)
                binding.ivTextIcon.setImageDrawable(getDrawable(R.drawable.ic_whatsapp_icon))
                binding.tvType.text = getString(R.string.whatsapp)
                binding.et1.setHint(getString(R.string.whatsappaddresshint))
                binding.et2.setHint(getString(R.string.message))
            }
            else -> {
                binding.tvTitle.text = getString(R.string.bitcointoqr)
                binding.ivTextIcon.setImageDrawable(getDrawable(R.drawable.ic_bitcoin_icon))
                binding.tvType.text = getString(R.string.bitcoin)
                binding.et1.setHint(getString(R.string.bitcoinaddresshint))
                binding.et2.setHint(getString(R.string.amount))
            }
        }

        // Called only after type and the hints are set, so the first watcher callback already
        // encodes the right kind.
        initListener()
    }

    private fun initListener() {
        binding.et1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any change in either field refreshes both the Next button's look and the
                // preview.
                swtichNextStatusAndGenerateCode()
            }

        })

        binding.et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                swtichNextStatusAndGenerateCode()
            }

        })
        binding.titleNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val text1 = binding.et1.text.toString()
                val text2 = binding.et2.text.toString()
                // Either field alone is enough, so an empty first field with "5" in the second
                // still produces and saves a code.
                if (text1.isNotEmpty() || text2.isNotEmpty()) {
                    val qr = getQRText(text1, text2)
                    val dialog = QRDialog.newInstance(qr)
                    dialog.show(supportFragmentManager, QRDialog.getTag())

                    // Saving runs on IO so the dialog can appear without waiting for storage.
                    lifecycleScope.launch(Dispatchers.IO) {
                        QrHistoryStore.save(qr, 0)
                    }
                }
            }
        }

    }

    fun swtichNextStatusAndGenerateCode() {
        val text1 = binding.et1.text.toString()
        val text2 = binding.et2.text.toString()

        if (text1.isEmpty() && text2.isEmpty()) {
            // Lowering alpha only dims Next and its click listener stays attached, which is why
            // onClick repeats the empty check.
            binding.titleNext.alpha = 0.3f
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
        } else {
            binding.titleNext.alpha = 1.0f
            // Build the bitmap off the main thread, then show it on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                // Both texts were read on the main thread before launching, and the bitmap is
                // sized to the view's current height in pixels.
                QrCodeEncoder.encode(getQRText(text1, text2), binding.ivQrIcon.height).let {
                    // The result is posted back to Main because the ImageView may only be changed
                    // on the UI thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ivQrIcon.setImageBitmap(it)
                    }
                }
            }
        }
    }
}
