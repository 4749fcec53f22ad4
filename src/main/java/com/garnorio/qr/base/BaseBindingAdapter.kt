package com.garnorio.qr.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A list adapter whose rows are view bindings: each row's binding comes from [createViewBinding]
 * unless the subclass makes its holders itself.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(0) {

    abstract fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup): VB

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val vb = createViewBinding(LayoutInflater.from(parent.context), parent)
        return VBViewHolder(vb, vb.root)
    }
}
