package com.sap.ariba.ibx.domain.usecase

import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The realm (site) the user works in, as stored in the realm preferences, and listeners for its
 * changes.
 */
class GetRealmUseCase(
    private val realmPreferences: AribaRealmPreferences,
    private val scope: CoroutineScope,
) {
    /** The current realm name on collection, then each new one. */
    val getRealm: Flow<String?> get() = realmPreferences.observeActualRealmName()

    /**
     * Calls [listener] with the previous and the new realm each time the stored realm changes;
     * the returned handle goes to [unregisterListener].
     */
    fun registerChangeListener(listener: (previousRealm: String, domain: String) -> Unit): Job =
        scope.launch {
            var previous: String? = null
            realmPreferences.observeActualRealmName().collect { realm ->
                previous?.let { if (it != realm) listener(it, realm) }
                previous = realm
            }
        }

    fun unregisterListener(listenerId: Job) = listenerId.cancel()
}
