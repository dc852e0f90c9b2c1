package com.sap.ariba.ibx.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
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
import app.screen.UiState

fun <T> Flow<T>.sampleWith(
    scope: CoroutineScope,
    initialValue: T
): StateFlow<T> {
    // Eagerly collects upstream at once and keeps it running until the scope closes. Readers see
    // initialValue until the first emission.
    return stateIn(scope, SharingStarted.Eagerly, initialValue)
}

/** sampleWith called with the flow as its first argument (the settings screen's form). */
@JvmName("sampleFlowWith")
fun <T> sampleWith(flow: Flow<T>, scope: CoroutineScope, initialValue: T): StateFlow<T> = flow.sampleWith(scope, initialValue)

/** The same as sampleWith, under the name the search results screen uses. */
fun <T> Flow<T>.stateInWithInitial(scope: CoroutineScope, initialValue: T): StateFlow<T> = sampleWith(scope, initialValue)

/**
 * How long upstream stays active after the last subscriber leaves.
 */
val DEFAULT_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)

/**
 * Starts as IdleState. Upstream is collected only while there are subscribers and stops five
 * seconds after the last one leaves.
 */
fun Flow<UiState>.debounceWithTimeout(
    scope: CoroutineScope,
): StateFlow<UiState> =
    stateIn(
        scope, SharingStarted.WhileSubscribed(DEFAULT_TIMEOUT),
        IdleState
    )

/** The same as debounceWithTimeout, under the name some view models use. */
fun Flow<UiState>.stateInScope(scope: CoroutineScope): StateFlow<UiState> = debounceWithTimeout(scope)

/** The same as debounceWithTimeout, under the name the non-catalog screen uses. */
@JvmName("flowToStateFlow")
fun Flow<UiState>.toStateFlow(scope: CoroutineScope): StateFlow<UiState> = debounceWithTimeout(scope)

/** The same, in the call form the cart screen uses. */
@JvmName("toStateFlowOf")
fun toStateFlow(flow: Flow<UiState>, scope: CoroutineScope): StateFlow<UiState> = flow.debounceWithTimeout(scope)

/** debounceWithTimeout called with the flow as its first argument (the new-address form). */
@JvmName("debounceFlowWithTimeout")
fun debounceWithTimeout(flow: Flow<UiState>, scope: CoroutineScope): StateFlow<UiState> = flow.debounceWithTimeout(scope)

fun LifecycleOwner.launchWhenCreated(handler: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        handler()
    }
}
