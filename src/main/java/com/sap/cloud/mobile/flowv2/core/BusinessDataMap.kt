package com.sap.cloud.mobile.flowv2.core

import kotlinx.coroutines.launch
import kotlinx.coroutines.x

internal class BusinessDataMap {
    val data = mutableMapOf<String, Any>()
    val listeners = mutableSetOf<FlowViewModelHolder>()

    operator fun get(key: String): Any? = data[key]

    /**
     * A null value removes the key and never notifies listeners.
     */
    fun put(newValue: Any?, key: String, notify: Boolean) {
        if (null != newValue)
            data[key] = newValue
        else
            data.remove(key)

        if (null != newValue && notify) {
            // Force data change event, to callback for subscribers
            listeners.forEach {
                // One coroutine is launched per listener. Each reads the map when it runs, so it
                // may see a newer value than this put stored.
                x.c().launch {
                    notifyChange(it, key)
                }
            }
        }
    }

    private suspend fun notifyChange(listener: FlowViewModelHolder, value: String) {
        // A KotlinNullPointerException for one listener is ignored and does not stop the others.
        try {
            with(listener.bundle) {
                // Update listener's internal business data map
                this.put(value, this@BusinessDataMap[value])
            }
        } catch (npe: KotlinNullPointerException) { /* no op */ }
    }
}
