/*
 * Builds a YouTube QR code from one text field and a three-way choice of whether the text is a
 * URL, a video id or a channel id. The three type views act as a segmented switch. onClick sets
 * exactly one bHighted flag, and fixEncrysBackGround redraws the switch and the field hint from
 * those flags. Every edit of the field calls swtichNextStatusAndGenerateCode, which encodes a
 * preview image off the main thread. The next button shows the same content in QRDialog and saves
 * it to history.
 */
package com.garnorio.qr.activity.generate

import qrcode.QrCodeEncoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateYoutubeBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.applyTextColor
import storage.QrHistoryStore
import app.util.QrContentParser

class GenerateYoutubeActivity : BaseActivity<ActivityGenerateYoutubeBinding>(), View.OnClickListener {
    /**
     * Tests type1, then type2, and otherwise styles type3 as selected, so type3 wins if no flag is
     * set. The selected view gets the "_p" drawable and white text, and the others get "_n" and
     * black.
     */
    private fun fixEncrysBackGround() {
        if (binding.type1.bHighted) {
            binding.type1.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_left_p)
            binding.type2.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_center_n)
            binding.type3.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_right_n)
            binding.etYoutubename.hint = getString(com.galbenix.west.snap.R.string.youtubeurl)
            binding.type1.applyTextColor(getColor(R.color.white))
            binding.type2.applyTextColor(getColor(R.color.black))
            binding.type3.applyTextColor(getColor(R.color.black))
        } else if (binding.type2.bHighted) {
            binding.type1.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_left_n)
            binding.type2.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_center_p)
            binding.type3.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_right_n)
            binding.etYoutubename.hint = getString(com.galbenix.west.snap.R.string.videoid)
            binding.type1.applyTextColor(getColor(R.color.black))
            binding.type2.applyTextColor(getColor(R.color.white))
            binding.type3.applyTextColor(getColor(R.color.black))
        } else {
            binding.type1.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_left_n)
            binding.type2.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_center_n)
            binding.type3.background = getDrawable(com.galbenix.west.snap.R.drawable.ic_switch_facebook_right_p)
            binding.etYoutubename.hint = getString(com.galbenix.west.snap.R.string.channelid)
            binding.type1.applyTextColor(getColor(R.color.black))
            binding.type2.applyTextColor(getColor(R.color.black))
            binding.type3.applyTextColor(getColor(R.color.white))
        }
    }

    /**
     * Uses the same flag order as fixEncrysBackGround, so the highlighted button and the encoded
     * type always agree. For example, with only type2 set, it returns "video".
     */
    private fun getIDType(): String {
        return if (binding.type1.bHighted) {
            "url"
        } else if (binding.type2.bHighted) {
            "video"
        } else
            "channel"
    }

    /**
     * The preview and the dialog both build their content here, so the same text and type give the
     * same encoded string.
     */
    private fun getQRText(text: String, idType: String): String {
        return QrContentParser.encodeContent(
            mapOf(
                "type" to "youtube",
                "txt1" to text,
                "txt2" to idType
            )
        )
    }


    private fun initListener() {
        binding.etYoutubename.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires after every edit, including deletions, so each keystroke starts a fresh encode
            // and clearing the field resets the preview.
            override fun afterTextChanged(s: Editable?) {
                swtichNextStatusAndGenerateCode()
            }

        })
        binding.titleNext.setOnClickListener(this)
        binding.type1.setOnClickListener(this)
        binding.type2.setOnClickListener(this)
        binding.type3.setOnClickListener(this)
    }

    /**
     * Flags are set and the switch is drawn before the listeners are registered, so the first
     * screen already shows type1 selected with the URL hint.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = ""
        setSupportActionBar(binding.titleBar)

        // 开启导航返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titleBar.setNavigationOnClickListener {
            finish()
        }


        binding.type1.bHighted = true
        binding.type2.bHighted = false
        binding.type3.bHighted = false
        fixEncrysBackGround()
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val editable = binding.etYoutubename.text
                val email = editable.toString()
                val iDType = getIDType()
                // Empty input does nothing, which matches the dimmed 0.3 alpha that
                // swtichNextStatusAndGenerateCode gives the button.
                if (email.isNotEmpty()) {
                    val content = getQRText(email, iDType)
                    val dialog = QRDialog.newInstance(content)
                    dialog.show(supportFragmentManager, QRDialog.getTag())

                    // History is written on the IO dispatcher so the dialog appears without
                    // waiting for storage.
                    lifecycleScope.launch(Dispatchers.IO) {
                        QrHistoryStore.save(content, 0)
                    }
                }
            }

            // Each type branch clears the other two flags, keeping exactly one flag true for
            // fixEncrysBackGround and getIDType.
            R.id.type_1 -> {
                binding.type1.bHighted = true
                binding.type2.bHighted = false
                binding.type3.bHighted = false
                fixEncrysBackGround()
            }

            R.id.type_2 -> {
                binding.type1.bHighted = false
                binding.type2.bHighted = true
                binding.type3.bHighted = false
                fixEncrysBackGround()
            }

            R.id.type_3 -> {
                binding.type1.bHighted = false
                binding.type2.bHighted = false
                binding.type3.bHighted = true
                fixEncrysBackGround()
            }
        }
    }

    /**
     * The encode runs on the IO dispatcher at the image view's current height, so its size follows
     * the view. The result is posted back on Main because the ImageView may only be updated from
     * the main thread.
     */
    fun swtichNextStatusAndGenerateCode() {
        val text = binding.etYoutubename.text.toString()
        if (text.isNotEmpty()) {
            binding.titleNext.alpha = 1f
            lifecycleScope.launch(Dispatchers.IO) {
                val generateBitmap = QrCodeEncoder.encode(
                    getQRText(text, getIDType()), binding.ivQrIcon.height
                )
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.ivQrIcon.setImageBitmap(generateBitmap)
                }
            }
        } else {
            // Empty text dims the next button and swaps the preview back to the empty placeholder.
            binding.titleNext.alpha = 0.3f
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
        }
    }

    /**
     * Inflates the layout binding with this activity's own layoutInflater.
     */
    override fun getViewBinding(): ActivityGenerateYoutubeBinding {
        return ActivityGenerateYoutubeBinding.inflate(layoutInflater)
    }


}
