/*
 * Runs the action's callback, then writes false into the shared Boolean state; if the callback
 * throws, the state keeps its old value.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction

internal class ActionClickLambda(
    private val action: TopAppBarAction,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        action.action()
        state.value = false
    }
}
