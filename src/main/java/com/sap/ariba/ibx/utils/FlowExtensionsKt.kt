package com.sap.ariba.ibx.utils

import androidx.lifecycle.k_2
import androidx.lifecycle.x
import coroutines.CloseableCoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.screen.IdleState

fun <T> Flow<T>.sampleWith(
    scope: CloseableCoroutineScope,
    initialValue: T
): StateFlow<T> {
    // Eagerly collects upstream at once and keeps it running until the scope closes. Readers see
    // initialValue until the first emission.
    return stateIn(scope, SharingStarted.Eagerly, initialValue)
}

/**
 * How long upstream stays active after the last subscriber leaves.
 */
private val DEFAULT_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)

/**
 * Starts as IdleState.ALL. Upstream is collected only while there are subscribers and stops five
 * seconds after the last one leaves.
 */
fun Flow<IdleState>.debounceWithTimeout(
    scope: CloseableCoroutineScope,
): StateFlow<IdleState> =
    stateIn(
        scope, SharingStarted.WhileSubscribed(DEFAULT_TIMEOUT),
        IdleState.ALL
    )

fun x.launchWhenCreated(handler: suspend CoroutineScope.() -> Unit) {
    k_2.j(this).launch {
        handler()
    }
}
