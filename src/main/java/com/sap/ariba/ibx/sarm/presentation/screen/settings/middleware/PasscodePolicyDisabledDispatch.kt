/*
 * Sends a fixed disabled passcode policy to the Redux store from a new coroutine, returning the
 * Job so callers can join or cancel that dispatch.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.screenshot.PasscodePolicyAction
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private suspend fun ReduxStore.dispatchPasscodePolicyDisabled() {
    dispatch(PasscodePolicyAction(PasscodePolicy.PASSCODE_POLICY_DISABLED))
}

/**
 * Returns at once; the dispatch runs later on this scope's context and is cancelled if the scope
 * is.
 */
internal fun CoroutineScope.launchPasscodePolicyDisabled(store: ReduxStore): Job =
    launch {
        store.dispatchPasscodePolicyDisabled()
    }
