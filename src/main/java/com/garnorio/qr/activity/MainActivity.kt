/*
 * Sets up the home screen after BaseActivity has inflated the binding and shown it. The title bar
 * becomes the action bar and carries the app's name, and all three buttons share this activity as
 * their click listener. onClick tells them apart by view id and starts the generator, the scanner
 * or the history screen.
 */
package com.garnorio.qr.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ActivityMainBinding
import com.garnorio.qr.base.BaseActivity

/**
 * Home screen, the launcher: one button for each of the app's areas.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.titleBar.title = getString(R.string.app_name)
        setSupportActionBar(binding.titleBar)
        binding.btGenerate.setOnClickListener(this)
        binding.btScan.setOnClickListener(this)
        binding.btHistory.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A view id that is not listed starts nothing.
        when (v.id) {
            R.id.bt_generate -> startActivity(Intent(this, GenerateActivity::class.java))
            R.id.bt_scan -> startActivity(Intent(this, MyCaptureActivity::class.java))
            R.id.bt_history -> startActivity(Intent(this, HistoryActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
