package com.garnorio.qr.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.permission.PermissionManager

/**
 * Every screen's base: builds the binding once, shows its root, then hands over to the subclass.
 * The answers to the permissions the game asks for on it go to PermissionManager.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        onActivityCreated(savedInstanceState)
        observeLiveBus()
    }

    abstract fun getViewBinding(): VB

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    open fun observeLiveBus() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.getInstance().onActivityResult(this, requestCode, resultCode, data)
    }
}
