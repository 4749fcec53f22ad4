/*
 * Builds a QR code for a Facebook, Twitter or Instagram account from one text field. The launching
 * intent's "type" extra picks the labels, hint and icon, and two toggle views choose whether the
 * entry is treated as an id or a URL. Each text change encodes the current input into a preview
 * bitmap off the main thread. The next button shows the same encoded content in a dialog and saves
 * it to history. Both paths build that content through getQRText, so for the same input and toggle
 * state they produce the same text.
 */
package com.garnorio.qr.activity.generate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.QrContentParser
import qrcode.QrCodeEncoder
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateFtiBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.base.BaseDialogFragment
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.applyTextColor
import storage.QrHistoryStore

class GenerateFTIActivity : BaseActivity<ActivityGenerateFtiBinding>(), View.OnClickListener {
    /**
     * Overwritten from the intent in onActivityCreated; getQRText and fixEncrysBackGround read it
     * later to choose the content type and hints.
     */
    private var type = "facebook"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        // The double-bang throws if the extra is missing. Any value other than "facebook" or
        // "twitter" takes the Instagram branch below.
        type = intent.getStringExtra("type")!!
        if (type == "facebook") {
            binding.tvTitle.text = getString(R.string.facebooktoqr)
            binding.ivFacebookIcon.setImageDrawable(getDrawable(R.drawable.ic_facebook_icon))
            binding.tvType.text = getString(R.string.facebook)
            binding.type1.text = getString(R.string.facebookid)
            binding.type2.text = getString(R.string.url)
            binding.etFacebookname.hint = getString(R.string.facebookid)
        } else if (type == "twitter") {
            binding.tvTitle.text = getString(R.string.twittertoqr)
            binding.ivFacebookIcon.setImageDrawable(getDrawable(R.drawable.ic_twitter_icon))
            binding.tvType.text = getString(R.string.twitter)
            binding.type1.text = getString(R.string.username)
            binding.type2.text = getString(R.string.url)
            binding.etFacebookname.hint = getString(R.string.twitterusername)
        } else {
            binding.tvTitle.text = getString(R.string.instagramtoqr)
            binding.ivFacebookIcon.setImageDrawable(getDrawable(R.drawable.ic_instagram_icon))
            binding.tvType.text = getString(R.string.instagram)
            binding.type1.text = getString(R.string.username)
            binding.type2.text = getString(R.string.url)
            binding.etFacebookname.hint = getString(R.string.instagramusername)
        }
        // The screen starts in id mode, and fixEncrysBackGround must run afterwards so the
        // drawables, text colours and hint match that flag.
        binding.type1.bHighted = true
        binding.type2.bHighted = false
        fixEncrysBackGround()
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val uid: String = binding.etFacebookname.getText().toString()
                val idType = iDType
                // Empty input does nothing here; the button is only dimmed by
                // swtichNextStatusAndGenerateCode, not disabled.
                if (uid.isNotEmpty()) {
                    val txt = getQRText(uid, idType)
                    val dialog: BaseDialogFragment = QRDialog.newInstance(txt)
                    dialog.show(supportFragmentManager, QRDialog.getTag())
                    // The history write runs on the IO dispatcher so it stays off the main thread.
                    // Because it is in lifecycleScope, it is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch(Dispatchers.IO) { QrHistoryStore.save(txt, 0) }
                }
            }

            R.id.type_1 -> {
                binding.type1.bHighted = true
                binding.type2.bHighted = false
                fixEncrysBackGround()
            }

            R.id.type_2 -> {
                binding.type1.bHighted = false
                binding.type2.bHighted = true
                fixEncrysBackGround()
            }
        }
    }

    /**
     * Restyles the pair from type1.bHighted alone. The highlighted side gets the pressed drawable
     * and white text. The hint switches between the platform-specific id hint and the URL hint.
     */
    private fun fixEncrysBackGround() {
        if (binding.type1.bHighted) {
            binding.type1.setBackground(getDrawable(R.drawable.ic_switch_facebook_left_p))
            binding.type2.setBackground(getDrawable(R.drawable.ic_switch_facebook_right_n))
            binding.type1.applyTextColor(getColor(R.color.white))
            binding.type2.applyTextColor(getColor(R.color.black))


            if (type == "facebook") {
                binding.etFacebookname.setHint(getString(R.string.facebookid))
            } else if (type == "twitter") {
                binding.etFacebookname.setHint(getString(R.string.twitterusername))
            } else {
                binding.etFacebookname.setHint(getString(R.string.instagramusername))
            }
        } else {
            binding.type1.setBackground(getDrawable(R.drawable.ic_switch_facebook_left_n))
            binding.type2.setBackground(getDrawable(R.drawable.ic_switch_facebook_right_p))
            binding.etFacebookname.setHint(getString(R.string.https))
            binding.type1.applyTextColor(getColor(R.color.black))
            binding.type2.applyTextColor(getColor(R.color.white))
        }
    }

    /**
     * "id" while the left toggle is highlighted, otherwise "url".
     */
    private val iDType: String
        get() {
            if (binding.type1.bHighted) return "id"
            return "url"
        }

    /**
     * For example, type "twitter", uid "abc" and the right toggle highlighted give the map
     * type=twitter, txt1=abc, txt2=url, which QrContentParser turns into the encoded string.
     */
    private fun getQRText(uid: String, idType: String): String {
        return QrContentParser.encodeContent(
            mapOf(
                "type" to type,
                "txt1" to uid,
                "txt2" to idType
            )
        )
    }

    /**
     * Runs after every edit. It updates the next button's alpha and either renders a fresh preview
     * or shows the empty placeholder.
     */
    fun swtichNextStatusAndGenerateCode() {
        val uid: String = binding.etFacebookname.getText().toString()
        if (uid.isNotEmpty()) {
            binding.titleNext.alpha = 1.0f
            lifecycleScope.launch(Dispatchers.IO) {
                val generateTxt = getQRText(uid, iDType)
                // Uses the image view's current pixel height as the requested bitmap size.
                val bitmap = QrCodeEncoder.encode(
                    generateTxt,
                    binding.ivQrIcon.height
                )
                // Setting the bitmap needs the main thread, so the result is handed back through
                // the Main dispatcher.
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQrIcon.setImageBitmap(bitmap) }
            }
        } else {
            // A 0.3 alpha only signals that there is nothing to generate; the click handler does
            // its own emptiness check.
            binding.titleNext.alpha = 0.3f
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
        }
    }

    private fun initListener() {
        binding.etFacebookname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the after-change callback acts, so the preview reflects the field's final text
            // for each edit.
            override fun afterTextChanged(s: Editable?) {
                swtichNextStatusAndGenerateCode()
            }
        })
        // All three views route through onClick, which tells them apart by view id.
        binding.titleNext.setOnClickListener(this)
        binding.type1.setOnClickListener(this)
        binding.type2.setOnClickListener(this)
    }

    override fun getViewBinding(): ActivityGenerateFtiBinding =
        ActivityGenerateFtiBinding.inflate(layoutInflater)
}
