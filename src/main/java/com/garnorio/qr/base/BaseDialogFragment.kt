/*
 * Base dialog fragment that acts as its own coroutine scope. A Job created in onCreate and
 * cancelled in onDestroy is combined with the main dispatcher, so coroutines launched through it
 * stop when the dialog is destroyed. onViewCreated hands off to the subclass's onFragmentCreated
 * and then to the observeLiveBus hook, and execute starts CoroutineTask work on this scope.
 */
package com.garnorio.qr.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import pj.CoroutineTask
import kotlin.coroutines.CoroutineContext

/**
 * 几乎每一个dialog会使用到的方法
 */
abstract class BaseDialogFragment : DialogFragment(), CoroutineScope {

    /**
     * Because this is lateinit, reading coroutineContext before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
    }

    /**
     * Defaults to this fragment's scope and the IO dispatcher, and returns the CoroutineTask
     * handle for the running block.
     */
    fun <T> execute(
        scope: CoroutineScope = this@BaseDialogFragment,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): CoroutineTask<T> = CoroutineTask.start(scope, context) { block() }

    open fun observeLiveBus() {}

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)
    /**
     * Removes this fragment from the manager before showing it. Exceptions from either step are
     * printed and swallowed, so the dialog may silently not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
