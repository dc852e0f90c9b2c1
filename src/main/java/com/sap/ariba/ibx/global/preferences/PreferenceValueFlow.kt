/*
 * Flow that ignores the upstream strings and, for each one, calls transform on owner and key and
 * emits the result.
 */
package com.sap.ariba.ibx.global.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceValueFlow<T>(
    private val upstream: Flow<String?>,
    private val transform: suspend (SharedPreferences, String) -> T,
    private val owner: SharedPreferences,
    private val key: String
) : Flow<T> {
    /**
     * transform runs in the collector's coroutine, so a slow read delays handling of later
     * changes.
     */
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect { collector.emit(transform(owner, key)) }
}
