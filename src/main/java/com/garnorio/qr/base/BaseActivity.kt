package com.garnorio.qr.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Every screen's base: builds the binding once, shows its root, then hands over to the subclass.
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
}
