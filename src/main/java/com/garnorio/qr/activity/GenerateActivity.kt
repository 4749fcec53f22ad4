/*
 * Shows a menu of fifteen QR code type icons and opens the matching generator screen for the one
 * tapped. Each icon is registered to the activity itself as its click listener, and onClick maps
 * the tapped view's id to a target activity plus a "type" string extra. Several types share one
 * target: GenerateTextActivity receives text, url, phone and tiktok; GenerateSWBActivity receives
 * sms, whatsapp and bitcoin; GenerateFTIActivity receives facebook, instagram and twitter. Wifi,
 * mail, contacts, event and youtube each have their own target.
 */
package com.garnorio.qr.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityGenerateBinding
import com.garnorio.qr.activity.generate.GenerateContactActivity
import com.garnorio.qr.activity.generate.GenerateEventActivity
import com.garnorio.qr.activity.generate.GenerateFTIActivity
import com.garnorio.qr.activity.generate.GenerateMailActivity
import com.garnorio.qr.activity.generate.GenerateSWBActivity
import com.garnorio.qr.activity.generate.GenerateTextActivity
import com.garnorio.qr.activity.generate.GenerateWifiActivity
import com.garnorio.qr.activity.generate.GenerateYoutubeActivity
import com.garnorio.qr.base.BaseActivity

class GenerateActivity : BaseActivity<ActivityGenerateBinding>(),View.OnClickListener{
    /**
     * The title is blanked so the toolbar shows only the up arrow, and that arrow simply finishes
     * this screen instead of relying on a parent activity declaration.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title=""
        setSupportActionBar(binding.titleBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleBar.setNavigationOnClickListener{
            finish()
        }
        initListener()
    }
    /**
     * One shared listener serves every icon, so adding an icon needs both a registration here and
     * a matching branch in onClick, or its taps are ignored.
     */
    private fun initListener(){
        binding.ivText.setOnClickListener(this)
        binding.ivUrl.setOnClickListener(this)
        binding.ivWifi.setOnClickListener(this)
        binding.ivPhone.setOnClickListener(this)
        binding.ivMail.setOnClickListener(this)
        binding.ivContract.setOnClickListener(this)
        binding.ivEvent.setOnClickListener(this)
        binding.ivSms.setOnClickListener(this)
        binding.ivFacebook.setOnClickListener(this)
        binding.ivInstagram.setOnClickListener(this)
        binding.ivWhatsapp.setOnClickListener(this)
        binding.ivTwitter.setOnClickListener(this)
        binding.ivYoutube.setOnClickListener(this)
        binding.ivTiktok.setOnClickListener(this)
        binding.ivBitcoin.setOnClickListener(this)
    }

    /**
     * Dispatch is by view id; any view without a branch falls through and nothing starts. Example:
     * tapping iv_url starts GenerateTextActivity with type "url".
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_text->{
                val intent=Intent(this,GenerateTextActivity::class.java)
                intent.putExtra("type","text")
                startActivity(intent)
            }
             // Url reuses the text generator, which tells the cases apart only by the "type"
             // extra, so that string must match what the target reads.
             R.id.iv_url->{
                 val intent=Intent(this,GenerateTextActivity::class.java)
                 intent.putExtra("type","url")
                 startActivity(intent)
            }
             R.id.iv_wifi->{
                val intent=Intent(this,GenerateWifiActivity::class.java)
                intent.putExtra("type","wifi")
                startActivity(intent)
            }
            R.id.iv_phone->{
                val intent=Intent(this,GenerateTextActivity::class.java)
                intent.putExtra("type","phone")
                startActivity(intent)
            }
            R.id.iv_mail->{
                val intent=Intent(this,GenerateMailActivity::class.java)
                intent.putExtra("type","mail")
                startActivity(intent)
            }
            // The iv_contract icon sends the type "contacts" to the contact generator.
            R.id.iv_contract->{
                val intent=Intent(this,GenerateContactActivity::class.java)
                intent.putExtra("type","contacts")
                startActivity(intent)
            }
            R.id.iv_event->{
                 val intent=Intent(this,GenerateEventActivity::class.java)
                 intent.putExtra("type","event")
                 startActivity(intent)
            }
            // Sms, whatsapp and bitcoin all go to GenerateSWBActivity, differing only in the
            // extra.
            R.id.iv_sms->{
                val intent=Intent(this,GenerateSWBActivity::class.java)
                intent.putExtra("type","sms")
                startActivity(intent)
            }
            // Facebook, instagram and twitter share GenerateFTIActivity in the same way.
            R.id.iv_facebook->{
                val intent=Intent(this,GenerateFTIActivity::class.java)
                intent.putExtra("type","facebook")
                startActivity(intent)
            }
            R.id.iv_instagram->{
                val intent=Intent(this,GenerateFTIActivity::class.java)
                intent.putExtra("type","instagram")
                startActivity(intent)
            }
            R.id.iv_whatsapp->{
                val intent=Intent(this,GenerateSWBActivity::class.java)
                intent.putExtra("type","whatsapp")
                startActivity(intent)
            }
            R.id.iv_twitter->{
                val intent=Intent(this,GenerateFTIActivity::class.java)
                intent.putExtra("type","twitter")
                startActivity(intent)
            }
            R.id.iv_youtube->{
                val intent=Intent(this,GenerateYoutubeActivity::class.java)
                intent.putExtra("type","youtube")
                startActivity(intent)
            }
            // Tiktok also goes to the text generator, like text, url and phone.
            R.id.iv_tiktok->{
                val intent=Intent(this,GenerateTextActivity::class.java)
                intent.putExtra("type","tiktok")
                startActivity(intent)
            }
            R.id.iv_bitcoin->{
                val intent=Intent(this,GenerateSWBActivity::class.java)
                intent.putExtra("type","bitcoin")
                startActivity(intent)
            }
        }
    }
    /**
     * Inflates the generator menu layout and hands the binding back to BaseActivity.
     */
    override fun getViewBinding(): ActivityGenerateBinding {
        val binding=ActivityGenerateBinding.inflate(layoutInflater)
        return binding
    }
}
