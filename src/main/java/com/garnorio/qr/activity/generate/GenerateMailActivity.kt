/*
 * Builds the text of a mail QR code from three fields and keeps a preview image in step with them.
 * Each edit in any field goes through afterTextChanged to swtichNextStatusAndGenerateCode. While
 * the address is empty that method dims Next and shows a placeholder; otherwise it encodes the
 * text off the main thread. Tapping Next rebuilds the same text, shows it in QRDialog and saves it
 * to the history in the background.
 */
package com.garnorio.qr.activity.generate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.QrContentParser
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateMailBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qrcode.QrCodeEncoder
import storage.QrHistoryStore

/**
 * Builds a mail QR code (MATMSG) from an address, a subject and a body. It shows a preview and, on
 * Next, the QR dialog and a history entry.
 */
class GenerateMailActivity : BaseActivity<ActivityGenerateMailBinding>(), View.OnClickListener,
    TextWatcher {

    override fun getViewBinding(): ActivityGenerateMailBinding =
        ActivityGenerateMailBinding.inflate(layoutInflater)

    /**
     * The three values go into one map under the keys type, txt1, txt2 and txt3, and
     * QrContentParser.encodeContent makes the code's text from it. The preview and the saved entry
     * both come from this method.
     */
    private fun getQRText(address: String, subject: String, body: String): String {
        return QrContentParser.encodeContent(
            mapOf("type" to "mail", "txt1" to address, "txt2" to subject, "txt3" to body)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }
        binding.etAddress.addTextChangedListener(this)
        binding.etSubject.addTextChangedListener(this)
        binding.etContent.addTextChangedListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * All three fields share this watcher, so editing the subject or the body also redraws the
     * preview.
     */
    override fun afterTextChanged(s: Editable?) {
        swtichNextStatusAndGenerateCode()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val address = binding.etAddress.text.toString()
                // The address is what a mail needs: without it the tap does nothing.
                if (address.isNotEmpty()) {
                    // The text is built again from the fields at tap time, not taken from the last
                    // preview.
                    val content = getQRText(
                        address, binding.etSubject.text.toString(), binding.etContent.text.toString()
                    )
                    QRDialog.newInstance(content).show(supportFragmentManager, QRDialog.getTag())
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Source type 0 marks the entry as a generated code in the history. The
                        // save runs on the IO dispatcher while the dialog is already showing.
                        QrHistoryStore.save(content, 0)
                    }
                }
            }
        }
    }

    fun swtichNextStatusAndGenerateCode() {
        val address = binding.etAddress.text.toString()
        if (address.isEmpty()) {
            // The 0.3 alpha only makes Next look disabled: its click listener stays set, and
            // onClick checks the address itself.
            binding.titleNext.alpha = 0.3f
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
            return
        }
        binding.titleNext.alpha = 1f
        val text = getQRText(address, binding.etSubject.text.toString(), binding.etContent.text.toString())
        lifecycleScope.launch(Dispatchers.IO) {
            // The bitmap is asked for at the image view's current height in pixels, so the preview
            // matches the view's size.
            val bitmap = QrCodeEncoder.encode(text, binding.ivQrIcon.height)
            // The bitmap is set back on the main thread, because views may only be changed there.
            lifecycleScope.launch(Dispatchers.Main) { binding.ivQrIcon.setImageBitmap(bitmap) }
        }
    }
}
