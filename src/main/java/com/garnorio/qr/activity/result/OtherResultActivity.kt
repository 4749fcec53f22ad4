/*
 * Shows a scanned code that has no dedicated screen. The full raw "str" string goes into the
 * detail view, and the "type" value from QrContentParser picks a title and icon. As on the mail
 * screen, the "his" extra toggles the header views and a QR image encoded on the IO dispatcher.
 * Every action (open, copy, share, QR dialog) works on the raw text rather than on parsed fields,
 * so qrMap is read only for its type.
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
import com.galbenix.west.snap.databinding.ActivityResultOtherBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import ui.hide
import ui.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtherResultActivity : BaseActivity<ActivityResultOtherBinding>(), View.OnClickListener {
    private var bHis: Boolean = false
    private var text: String = ""
    /**
     * Read once in onActivityCreated, only for its "type" entry.
     */
    private var qrMap: Map<String, Any> = emptyMap()

    override fun getViewBinding(): ActivityResultOtherBinding = ActivityResultOtherBinding.inflate(layoutInflater)
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }
        // If the "str" extra is missing, !! throws during creation.
        text = intent.getStringExtra("str")!!
        bHis = intent.getBooleanExtra("his", false)
        if(bHis) {
            binding.ivHead.show()
            binding.ivHeadCard.show()
            binding.ivQr.show()
            // Render the QR image off the main thread, then show it on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = QrCodeEncoder.encode(text, 400)
                // A second coroutine on Main applies the bitmap, since view calls must run on the
                // main thread. Both coroutines belong to lifecycleScope and are cancelled with the
                // activity.
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQr.setImageBitmap(bitmap) }
            }
        } else {
            binding.ivHead.hide()
            binding.ivHeadCard.hide()
            binding.ivQr.hide()
        }

        qrMap = QrContentParser.parse(text)
        // The unparsed text is shown whatever its type, so even an unrecognised code shows its
        // content.
        binding.tvDetail.text = text
        
        // as? yields null for a missing or non-String type, so no branch matches and the title and
        // icon keep their layout values. For example, "tiktok" sets the tiktok string and icon,
        // while a type such as "other" changes nothing.
        when (qrMap["type"] as? String) {
            "facebook" -> {
                binding.tvTitle.text = getString(R.string.facebook)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_facebook_icon))
            }
            "twitter" -> {
                binding.tvTitle.text = getString(R.string.twitter)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_twitter_icon))
            }
            "youtube" -> {
                binding.tvTitle.text = getString(R.string.youtube)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_youtube_icon))
            }
            "tiktok" -> {
                binding.tvTitle.text = getString(R.string.tiktok)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_tiktok_icon))
            }
            "whatsapp" -> {
                binding.tvTitle.text = getString(R.string.whatsapp)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_whatsapp_icon))
            }
            "bitcoin" -> {
                binding.tvTitle.text = getString(R.string.bitcoin)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_bitcoin_icon))
            }
            "instagram" -> {
                binding.tvTitle.text = getString(R.string.instagram)
                binding.ivTitle.setImageDrawable(getDrawable(R.drawable.ic_instagram_icon))
            }
        }
        // Wired last, after text is set, because every click handler reads it.
        initListener()
    }
    
    private fun initListener() {
        binding.btOpen.setOnClickListener(this)
        binding.btCopy.setOnClickListener(this)
        binding.btShare.setOnClickListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Passes the whole scanned string as-is; nothing parsed from it is used, so the open
            // action depends on the raw text being a usable link.
            R.id.bt_open -> IntentLauncher.openUrl(this, text)
            R.id.bt_copy -> { IntentLauncher.copyToClipboard(this, text); ToastHelper.show(getString(R.string.copysuc)) }
            R.id.bt_share -> IntentLauncher.shareText(this, text)
            R.id.title_next -> QRDialog.newInstance(text).show(supportFragmentManager, QRDialog.getTag())
        }
    }
}
