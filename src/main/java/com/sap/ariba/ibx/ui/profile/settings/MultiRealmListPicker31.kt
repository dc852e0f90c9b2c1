/*
 * Dismiss action for the realm picker that only sets showPicker to false.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState

internal class MultiRealmListPicker31(private val showPicker: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showPicker.value = false
    }
}
