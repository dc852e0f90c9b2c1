/*
 * Launches a coroutine that dispatches the settings initialization action to the Redux store,
 * returning its Job for joining or cancellation.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.screenshot.SettingsInitAction
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private suspend fun ReduxStore.dispatchSettingsInit() {
    // The action is passed as a single shared value with no payload.
    dispatch(SettingsInitAction)
}

internal fun CoroutineScope.launchSettingsInit(store: ReduxStore): Job =
    launch {
        store.dispatchSettingsInit()
    }
