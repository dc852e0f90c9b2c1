/*
 * Selection callback that sets the shared backend state to BUYING_360, which enables the confirm
 * button and picks its action.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.runtime.MutableState
import com.sap.ariba.ibx.global.configuration.BackendType

internal class SelectBuying360Backend(private val backendTypeState: MutableState<BackendType>) : () -> Unit {
    override fun invoke() {
        backendTypeState.value = BackendType.BUYING_360
    }
}
