/*
 * Publishes the realm info's child realm names sorted ignoring case, so [b, A] becomes [A, b], or
 * only the default realm when there are none; a failure is logged and set as the error.
 */
package com.sap.ariba.ibx.ui.profile.settings

import kotlin.collections.sortedWith
import app.action.FetchRealmSetFailed

internal suspend fun SettingsViewModel.loadChildRealms() {
    realmUseCase.fetchRealmInfo(fetchRemote = false)
        .onSuccess { realmInfo ->
            val realms = if (realmInfo.childRealmNames.isEmpty()) {
                listOf(realmInfo.defaultRealmName)
            } else {
                realmInfo.childRealmNames.sortedWith(compareBy { it.lowercase() })
            }
            _sitesState.value = realms
        }
        .onFailure { error ->
            logger.logError(FetchRealmSetFailed(error))
            setError(error)
        }
    // Runs after both success and failure.
    hideLoading()
}
