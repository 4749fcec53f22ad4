/*
 * Lets the user type one value (a phone number, a tiktok entry, a URL or plain text, chosen by the
 * "type" intent extra), shows a live QR preview of it, and on tapping next shows it in a QR dialog
 * and stores it in history. onActivityCreated reads the type, styles the screen for it and only
 * then wires the listeners. The text watcher and onClick both build the QR payload through
 * getQRText, so the preview, the dialog and the saved entry all encode the same string.
 */
package com.garnorio.qr.activity.generate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateTextBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import qrcode.QrCodeEncoder
import storage.QrHistoryStore
import app.util.QrContentParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenerateTextActivity : BaseActivity<ActivityGenerateTextBinding>(),
    View.OnClickListener {

    /**
     * Stays empty until onActivityCreated reads the intent extra; getQRText embeds it in every
     * payload.
     */
    private var type: String = "";

    override fun getViewBinding(): ActivityGenerateTextBinding =
        ActivityGenerateTextBinding.inflate(layoutInflater)

    /**
     * Packs the current type under "type" and the typed text under "txt1" into a map and returns
     * whatever QrContentParser.encodeContent makes of it.
     */
    fun getQRText(txt: String): String {
        val qrData = mapOf(
            "type" to type,
            "txt1" to txt
        )
        val qrContent = QrContentParser.encodeContent(qrData)
        return qrContent
    }

    private fun initListener() {
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null or empty input dims the next button to 30% opacity and restores the
                // placeholder icon; onClick ignores the tap in this state.
                if (s == null || s.isEmpty()) {
                    binding.titleNext.alpha = 0.3f
                    binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
                } else {
                    binding.titleNext.alpha = 1f
                    // Build the preview bitmap off the main thread, then show it on the main thread
                    lifecycleScope.launch(Dispatchers.Default) {
                        // The bitmap is sized to the image view's current height, and each edit
                        // launches its own encode on the Default dispatcher.
                        val bitmap = QrCodeEncoder.encode(
                            getQRText(s.toString()),
                            binding.ivQrIcon.height
                        )
                        // Views may only be touched on the main thread, so the finished bitmap is
                        // handed back to it.
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.ivQrIcon.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        })
        // The activity itself is the click listener; onClick acts only on the title_next id.
        binding.titleNext.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        binding.titleBar.setNavigationOnClickListener {
            finish()
        }

        // The !! throws if the extra is missing; any value other than "phone", "tiktok" or "url"
        // gets the plain text layout.
        type = intent.getStringExtra("type")!!
        when (type) {
           "phone" -> {
               binding.tvTitle.text = getString(R.string.phonetoqr)
               binding.tvType.text = getString(R.string.phone)
               binding.etText.hint = getString(R.string.phonehint)
               binding.ivTextIcon.setImageResource(R.drawable.ic_phone_icon)
               binding.inputBg.setBackgroundResource(R.drawable.ic_edit_phone_bg)
           }

            "tiktok" -> {
                binding.tvTitle.text = getString(R.string.tiktoktoqr)
                binding.tvType.text = getString(R.string.tiktok)
                binding.etText.hint = getString(R.string.tiktokhint)
                binding.ivTextIcon.setImageResource(R.drawable.ic_tiktok_icon)
                binding.inputBg.setBackgroundResource(R.drawable.ic_edit_tiktok_bg)
            }

            "url" -> {
                binding.tvTitle.text = getString(R.string.urltoqr)
                binding.tvType.text = getString(R.string.url)
                binding.etText.hint = getString(R.string.urlhint)
                binding.ivTextIcon.setImageResource(R.drawable.ic_url_icon)
                binding.inputBg.setBackgroundResource(R.drawable.ic_edit_url_bg)
            }

            else -> {
                binding.tvTitle.text = getString(R.string.texttoqr)
                binding.tvType.text = getString(R.string.text)
                binding.etText.hint = getString(R.string.texthint)
                binding.ivTextIcon.setImageResource(R.drawable.ic_text_icon)
                binding.inputBg.setBackgroundResource(R.drawable.ic_edit_text_bg)
            }
        }
        // Called after type is set, because the watcher's preview calls getQRText, which reads
        // type.
        initListener()
    }

    override fun onClick(v: View) {
        val id = v.id;
        if (id == R.id.title_next) {
            // Same empty check as the watcher, so a tap on the dimmed button does nothing.
            if (binding.etText.text == null || binding.etText.text!!.isEmpty()) {
                return
            }
            val qrText = getQRText(binding.etText.text.toString())
            val qrCodeDialog = QRDialog.newInstance(qrText)
            qrCodeDialog.show(supportFragmentManager, QRDialog.getTag())
            // The history write runs on the IO dispatcher, so the dialog appears without waiting
            // for it.
            lifecycleScope.launch(Dispatchers.IO) {
                QrHistoryStore.save(qrText, 0)
            }
        }
    }
}
