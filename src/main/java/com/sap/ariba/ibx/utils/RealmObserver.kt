package com.sap.ariba.ibx.utils

import com.sap.ariba.ibx.domain.usecase.GetRealmUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 *  @param applicationScope The scope in which the observer runs
 *  @param realmUseCase the use case to get realm
 */
class RealmObserver(
    applicationScope: CoroutineScope,
    private val realmUseCase: GetRealmUseCase,
) {

    /**
     * trySend does not wait: when the buffer is full, the value is dropped.
     */
    private val realmChannel = Channel<String>(Channel.BUFFERED)
    var realmState: Flow<String?>? = null

    private val _realmChangeEvents = MutableSharedFlow<ItemListener>(extraBufferCapacity = 1)

    /** A [RealmChanged] each time the tracked realm changes from one realm to another. */
    val realmChangeEvents: SharedFlow<ItemListener> = _realmChangeEvents
    private var currentRealm: String? = null


    /**
     * consumeAsFlow allows a single collector, so realms are consumed only by startRealmTracking.
     */
    init {
        // Runs undispatched until its first suspension
        applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            startRealmTracking()
        }
        applicationScope.launch {
            // Null realms are skipped.
            realmUseCase.getRealm.collect { realm ->
                realm?.let { realmChannel.trySend(realm) }
            }
        }
    }

    /** Observes the realm value and starts a new instance of the listener if the value changes */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun startRealmTracking() {
        // Values are trimmed, so "a" and "a " count as the same realm and are not repeated.
        // flatMapLatest cancels the old realm's flow, whose awaitClose then unregisters its
        // listener.
        realmChannel.consumeAsFlow().map { it.trim() }.distinctUntilChanged()
            .onEach { realm ->
                currentRealm?.let { _realmChangeEvents.tryEmit(RealmChanged(it, realm)) }
                currentRealm = realm
            }
            .flatMapLatest { realm ->
                withItemChangedFlow(realm)
            }.buffer(2, BufferOverflow.DROP_OLDEST).collect {
                // do nothing
            }
    }

    /** Builds and executes the collector chain for specified realm */
    private fun withItemChangedFlow(realm: String): Flow<Int> = callbackFlow {
        trySend(realm)

        // An empty domain sends previousRealm instead. It is ignored downstream if it equals the
        // current realm.
        val listenerId =
            realmUseCase.registerChangeListener { previousRealm, domain ->
                realmChannel.trySend(domain.ifEmpty { previousRealm })

            }

        realmState = realmUseCase.getRealm
        // Keeps the listener registered until this flow is cancelled.
        awaitClose { realmUseCase.unregisterListener(listenerId) }
    }.map { 0 }

}
