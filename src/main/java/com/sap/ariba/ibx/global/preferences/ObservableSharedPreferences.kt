/*
 * Base class that turns preference changes into per-key value flows. Each observed key starts with
 * one emission of itself, so collectors read the current value first and then read it again after
 * every change to that key.
 */
package com.sap.ariba.ibx.global.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart

abstract class ObservableSharedPreferences(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Cold flow: every collection registers its own listener, which awaitClose removes when that
     * collection ends.
     */
    private val onSharedPreferenceChangeFlow: Flow<String?> = callbackFlow {
        val listener = PreferenceChangeForwarder(this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    // Emits the value once on collection and again whenever the key changes
    fun <T> observeValue(
        key: String,
        get: suspend (SharedPreferences, String) -> T
    ): Flow<T> = PreferenceValueFlow(
        upstream = onSharedPreferenceChangeFlow.filter { it == key }.onStart { emit(key) },
        transform = get,
        owner = sharedPreferences,
        key
    )

}
