/*
 * Sets the captured Boolean state to false and returns Unit; repeated calls leave it false.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import vc.ActionCallback

internal class MultiRealmListPickerDismissAction(
    val indicatorState: MutableState<Boolean>,
): ActionCallback {
    override fun invoke(): Any? {
        indicatorState.value = false

        return Unit
    }
}
