package com.garnorio.qr.util.viewbindingdelegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [binder] on first read once the view exists and dropped when
 * the view is destroyed, so that a new view gets a new binding.
 */
fun <F : Fragment, VB : ViewBinding> F.viewBinding(binder: (F) -> VB): ReadOnlyProperty<F, VB> =
    FragmentViewBindingProperty(binder)

private class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(
    private val binder: (F) -> VB
) : ReadOnlyProperty<F, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB {
        binding?.let { return it }
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        val made = binder(thisRef)
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            binding = made
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) binding = null
            })
        }
        return made
    }
}
