/*
 * Selection callback that sets the shared backend state to ARIBA, which enables the confirm button
 * and picks its route.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.global.configuration.BackendType

internal class SelectAribaBackend(private val backendTypeState: MutableState<BackendType>) : () -> Unit {
    override fun invoke() {
        backendTypeState.value = BackendType.ARIBA
    }
}
