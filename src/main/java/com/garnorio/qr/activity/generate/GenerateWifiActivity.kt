/*
 * Builds a Wi-Fi QR code from a network name, a password and one of three encryption segments,
 * showing a live preview and, when the next button is clicked, a dialog. Each edit to either text
 * field runs swtichNextStatusAndGenerateCode, which dims or enables the button and encodes a
 * preview bitmap off the main thread. The chosen segment is kept only in the bHighted flags of
 * encry1 to encry3; every handler sets all three, then fixEncrysBackGround repaints them, and
 * getWifiType reads them. The same getQRText string feeds the preview, the dialog and the saved
 * history.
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
import com.galbenix.west.snap.databinding.ActivityGenerateWifiBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.applyTextColor
import storage.QrHistoryStore

/** 生成WiFi二维码的页面。 */
class GenerateWifiActivity : BaseActivity<ActivityGenerateWifiBinding>(), View.OnClickListener {

    /**
     * Supplies the binding that BaseActivity inflates; every other method here reads its views
     * through binding.
     */
    override fun getViewBinding(): ActivityGenerateWifiBinding =
        ActivityGenerateWifiBinding.inflate(layoutInflater)

    /**
     * Repaints each segment from its own flag: a set flag gets the "_p" drawable and white text, a
     * cleared one the "_n" drawable and black text. Each segment keeps its own left, center or
     * right shape.
     */
    private fun fixEncrysBackGround() {
        if (binding.encry1.bHighted) {
            binding.encry1.setBackground(getDrawable(R.drawable.ic_switch_wifi_left_p))
            binding.encry1.applyTextColor(getColor(R.color.white))
        } else {
            binding.encry1.setBackground(getDrawable(R.drawable.ic_switch_wifi_left_n))
            binding.encry1.applyTextColor(getColor(R.color.black))
        }
        if (binding.encry2.bHighted) {
            binding.encry2.setBackground(getDrawable(R.drawable.ic_switch_wifi_center_p))
            binding.encry2.applyTextColor(getColor(R.color.white))
        } else {
            binding.encry2.setBackground(getDrawable(R.drawable.ic_switch_wifi_center_n))
            binding.encry2.applyTextColor(getColor(R.color.black))
        }
        if (binding.encry3.bHighted) {
            binding.encry3.setBackground(getDrawable(R.drawable.ic_switch_wifi_right_p))
            binding.encry3.applyTextColor(getColor(R.color.white))
        } else {
            binding.encry3.setBackground(getDrawable(R.drawable.ic_switch_wifi_right_n))
            binding.encry3.applyTextColor(getColor(R.color.black))
        }

    }

    /** 生成二维码字符串 */
    private fun getQRText(
        str1: String,
        str2: String,
        wifiType: String,
    ): String {
        // Packs the input into a map with type "wifi", where txt1 is the name, txt2 the password
        // and txt3 the token from getWifiType(), read at call time. QrContentParser turns the map
        // into the final string. For example, name "Home", password "abc" and encry3 selected give
        // txt3 "WPA".
        return QrContentParser.encodeContent(mapOf("type" to "wifi", "txt1" to str1, "txt2" to str2, "txt3" to getWifiType()))
    }

    /** 获取wifi加密类型 */
    private fun getWifiType(): String {
        // Checked in order, so encry1 wins if several are set, and "WPA" is returned when none is.
        // The tokens are those Wi-Fi QR readers know: nopass, WEP, WPA.
        return when {
            binding.encry1.bHighted -> "nopass"
            binding.encry2.bHighted -> "WEP"
            else -> "WPA"
        }
    }

    /**
     * Both watchers act only in afterTextChanged, so the button state and preview are recomputed
     * after every edit in either field.
     */
    private fun initListener() {
        binding.etWifiname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                swtichNextStatusAndGenerateCode()
            }

        })
        binding.etWifipass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {

                swtichNextStatusAndGenerateCode()
            }

        })
        binding.titleNext.setOnClickListener(this)
        binding.encry1.setOnClickListener(this)
        binding.encry2.setOnClickListener(this)
        binding.encry3.setOnClickListener(this)
    }

    /**
     * The toolbar gets an empty title, and its back arrow finishes the activity. Listeners are
     * attached only after the default type is set, so the first edit already finds a selected
     * segment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("");
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }

        //初始化默认加密类型为none
        binding.encry1.bHighted = true
        binding.encry2.bHighted = false
        binding.encry3.bHighted = false
        fixEncrysBackGround()

        initListener()
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            // The fields are read again at click time, so the dialog reflects the current input
            // even if no preview was built.
            R.id.title_next -> {
                val strWifiName = binding.etWifiname.text.toString();
                val strWifiPass = binding.etWifipass.text.toString();
                val strWifiType = getWifiType();
                // Same rule as the preview: the name, and the password unless the network is open,
                // must be non-empty, otherwise the click does nothing.
                if (strWifiName.isNotEmpty() && (strWifiPass.isNotEmpty() || strWifiType == "nopass")) {
                    val strQRText = getQRText(strWifiName, strWifiPass, strWifiType)
                    QRDialog.newInstance(strQRText).show(supportFragmentManager, QRDialog.getTag())
                    // The history entry is written on the IO dispatcher after the dialog is shown,
                    // which keeps storage work off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        QrHistoryStore.save(strQRText, 0)
                    }
                }
            }

            // Each segment handler sets its own flag and clears the other two, so exactly one
            // segment stays selected and painted.
            R.id.encry_1 -> {
                binding.encry1.bHighted = true;
                binding.encry2.bHighted = false;
                binding.encry3.bHighted = false;
                fixEncrysBackGround()
            }

            R.id.encry_2 -> {
                binding.encry1.bHighted = false;
                binding.encry2.bHighted = true;
                binding.encry3.bHighted = false;
                fixEncrysBackGround()
            }

            R.id.encry_3 -> {
                binding.encry1.bHighted = false;
                binding.encry2.bHighted = false;
                binding.encry3.bHighted = true;
                fixEncrysBackGround()
            }
        }
    }

    fun swtichNextStatusAndGenerateCode() {
        val strWifiName = binding.etWifiname.text.toString();
        val strWifiPass = binding.etWifipass.text.toString();
        val strWifiType = getWifiType();

        // An empty name, or an empty password on a secured network, dims the button to 0.3 and
        // shows the placeholder instead of a code.
        if (strWifiName.isEmpty() || (strWifiPass.isEmpty() && strWifiType != "nopass")) {
            binding.titleNext.setAlpha(0.3f)
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
        } else {
            binding.titleNext.setAlpha(1.0f)
            // The button is enabled at once, while the bitmap is encoded on the IO dispatcher at
            // the current height of the preview view.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = QrCodeEncoder.encode(getQRText(strWifiName, strWifiPass, strWifiType), binding.ivQrIcon.height);
                // The finished bitmap is handed back to the Main dispatcher because the ImageView
                // must be updated on the main thread.
                lifecycleScope.launch(Dispatchers.Main) { binding.ivQrIcon.setImageBitmap(bitmap) }
            }
        }
    }
}
