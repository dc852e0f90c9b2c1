/*
 * Uses the real settings reducer with SettingsInitializeMiddleware to check that InitialLoadAction
 * returns SettingsState to three EmptyState values, even after a version and a passcode policy
 * were loaded.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.reducers.SettingsReducer
import app.screenshot.Action
import app.screenshot.InitialLoadAction
import app.screenshot.PasscodePolicyAction
import app.screenshot.SettingsLoadedAction
import app.settings.SettingsState
import app.state.EmptyState
import app.state.LineItemData
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsInitializeMiddlewareTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun openingSettingsClearsTheValuesSoTheyLoadAgain() = runBlocking {
        val store = ReduxStore(
            { state, action -> SettingsReducer()(state as SettingsState, action as Action) },
            listOf(SettingsInitializeMiddleware()) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            SettingsState(EmptyState, EmptyState, EmptyState),
        )
        store.dispatch(SettingsLoadedAction("1.0 (1)"))
        store.dispatch(PasscodePolicyAction("policy"))
        // Confirms the policy was stored, so the reset afterwards can be observed.
        assertEquals(LineItemData("policy"), (store.state.value as SettingsState).passcodePolicy)

        store.dispatch(InitialLoadAction)

        // Equal to the initial state: all three sections are EmptyState again.
        assertEquals(SettingsState(EmptyState, EmptyState, EmptyState), store.state.value)
    }
}
