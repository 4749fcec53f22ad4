/*
 * Lets the user type contact details into seven fields and turns them into QR content, a live
 * preview image and, on confirm, a dialog plus a history record. Each field has this activity as
 * its text watcher, so every edit calls swtichNextStatusAndGenerateCode, which reads all seven
 * fields again. getQRText builds the content for both the preview and the confirm path, so both
 * always encode the same text. Bitmap encoding and history saving run on the IO dispatcher, and
 * image updates go back to the main thread.
 */
package com.garnorio.qr.activity.generate

import qrcode.QrCodeEncoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util.QrContentParser
import storage.QrHistoryStore
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateContactBinding
import com.garnorio.qr.base.BaseActivity
import com.garnorio.qr.dialog.QRDialog
import kotlinx.coroutines.Dispatchers

/*建立聯絡人QRCode的介面*/
class GenerateContactActivity : BaseActivity<ActivityGenerateContactBinding>(),
    View.OnClickListener ,TextWatcher{
    override fun getViewBinding(): ActivityGenerateContactBinding {
            return ActivityGenerateContactBinding.inflate(layoutInflater)
        }

    /**
     * Puts the seven values under fixed keys with type set to contacts and hands the map to
     * QrContentParser.encodeContent. Changing a key changes both the preview and the saved text.
     */
    private fun getQRText(name : String ,phone : String ,email : String ,company : String ,jobTitle : String ,address : String , memo : String): String {
        val bundle = mutableMapOf<String, String>().apply {
            put("type", "contacts")
            put("txt1", name)
            put("txt2", phone)
            put("txt3", email)
            put("txt4", company)
            put("txt5", jobTitle)
            put("txt6", address)
            put("txt7", memo)
        }
        return QrContentParser.encodeContent(bundle);
    }

    /**
     * Registering this activity on every field means an edit in any one of them refreshes the
     * preview.
     */
    private fun initListener() {
        binding.etName.addTextChangedListener(this)
        binding.etPhone.addTextChangedListener(this)
        binding.etEmail.addTextChangedListener(this)
        binding.etCompany.addTextChangedListener(this)
        binding.etJobtitle.addTextChangedListener(this)
        binding.etAddress.addTextChangedListener(this)
        binding.etMemo.addTextChangedListener(this)
        binding.titleNext.setOnClickListener(this)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, after: Int) {
        //無須額外操作
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int,before: Int,count: Int) {
        //無須額外操作
    }

    /**
     * Runs after each character change, so one encode job is launched per keystroke.
     */
    override fun afterTextChanged(editable: Editable?) {
        swtichNextStatusAndGenerateCode()
    }

    /**
     * Clears the toolbar title and makes the up arrow close the screen, then wires the listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title=""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener { finish() }
        initListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_next -> {
                val name = binding.etName.text.toString()
                val phone = binding.etPhone.text.toString()
                val email = binding.etEmail.text.toString()
                val company = binding.etCompany.text.toString()
                val jobTitle = binding.etJobtitle.text.toString()
                val address = binding.etAddress.text.toString()
                val memo = binding.etMemo.text.toString()
                // Acts only when at least one field has text. With all seven empty, a tap does
                // nothing, which matches the dimmed button.
                if (name.isEmpty()==false || phone.isEmpty()==false || email.isEmpty()==false || company.isEmpty()==false
                    || jobTitle.isEmpty()==false || address.isEmpty()==false || memo.isEmpty()==false){
                    val qrText = getQRText(name,phone,email,company,jobTitle,address,memo)
                    val bundle = QRDialog.newInstance(qrText)
                    bundle.show(supportFragmentManager, QRDialog.getTag())
                    // Stores the same text shown in the dialog, passing 0 as the second argument,
                    // on the IO dispatcher so the click handler returns at once.
                    lifecycleScope.launch(Dispatchers.IO) {
                        QrHistoryStore.save(qrText, 0)
                    }
                }
            }
        }
    }

    /**
     * If all fields are empty, it dims the next button to 0.3 and shows the empty QR icon.
     * Otherwise, for example with only a phone number typed, it sets alpha to 1 and encodes the
     * text in the background.
     */
    fun swtichNextStatusAndGenerateCode(){
        val name = binding.etName.text.toString()
        val phone = binding.etPhone.text.toString()
        val email = binding.etEmail.text.toString()
        val company = binding.etCompany.text.toString()
        val jobTitle = binding.etJobtitle.text.toString()
        val address = binding.etAddress.text.toString()
        val memo = binding.etMemo.text.toString()
        /**確認輸入框內容不為空才generate code**/
        if (name.isEmpty() && phone.isEmpty() && email.isEmpty() && company.isEmpty()
            && jobTitle.isEmpty() && address.isEmpty() && memo.isEmpty()){
            binding.titleNext.alpha=0.3f
            binding.ivQrIcon.setImageResource(R.drawable.ic_qr_empty)
            return
        }
        binding.titleNext.alpha=1f
        lifecycleScope.launch(Dispatchers.IO) {
            val text = getQRText(name,phone,email,company,jobTitle,address,memo)
            /**產生QRCode圖片，再回到主執行緒顯示**/
            val bitmap = QrCodeEncoder.encode(text, binding.ivQrIcon.height)
            // Views may only be updated on the main thread, so the finished bitmap is posted back
            // there.
            lifecycleScope.launch(Dispatchers.Main){
                binding.ivQrIcon.setImageBitmap(bitmap)
            }
        }
    }
}
