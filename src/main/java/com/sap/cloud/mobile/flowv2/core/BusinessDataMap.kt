package com.sap.cloud.mobile.flowv2.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessDataMap {
    val data = mutableMapOf<String, Any>()
    val listeners = mutableSetOf<FlowViewModelHolder>()

    operator fun get(key: String): Any? = data[key]

    /** The indexed form of [put]: `map[value, key] = notify`. */
    operator fun set(newValue: Any?, key: String, notify: Boolean) = put(newValue, key, notify)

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
                CoroutineScope(Dispatchers.IO).launch {
                    notifyChange(it, key)
                }
            }
        }
    }

    private suspend fun notifyChange(listener: FlowViewModelHolder, value: String) {
        // A KotlinNullPointerException for one listener is ignored and does not stop the others.
        try {
            // Update listener's internal business data map
            onBusinessDataChanged(this, value, listener.viewModel)
        } catch (npe: KotlinNullPointerException) { /* no op */ }
    }
}

/** The value under [key] as a T (`map.get<String>(key)`); null when absent. */
@Suppress("UNCHECKED_CAST")
fun <T> BusinessDataMap.get(key: String): T? = data[key] as T?
