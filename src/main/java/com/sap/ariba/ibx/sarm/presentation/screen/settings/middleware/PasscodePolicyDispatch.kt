/*
 * Dispatches a passcode policy chosen by the caller to the Redux store from a newly launched
 * coroutine.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings.middleware

import app.screenshot.PasscodePolicyAction
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicy
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun ReduxStore.dispatchPasscodePolicy(policy: PasscodePolicy) {
    dispatch(PasscodePolicyAction(policy))
}

/**
 * The launched Job is dropped here, so callers cannot join or cancel this one dispatch; only
 * cancelling the scope stops it.
 */
internal fun CoroutineScope.launchPasscodePolicy(
    store: ReduxStore,
    policy: PasscodePolicy,
) {
    launch {
        store.dispatchPasscodePolicy(policy)
    }
}
