package com.garnorio.qr.util.ext

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Calls [onEvent] with each value posted under [key] while this owner is active, until it is
 * destroyed.
 */
inline fun <reified T : Any> LifecycleOwner.observeEvent(key: String, crossinline onEvent: (T) -> Unit) {
    LiveEventBus.get(key, T::class.java).observe(this) { onEvent(it) }
}
