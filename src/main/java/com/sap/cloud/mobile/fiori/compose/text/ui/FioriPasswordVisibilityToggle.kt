/*
 * Writes the inverse of the received flag into the shared state, so invoke(true) stores false. The
 * current state value is never read.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState

internal class FioriPasswordVisibilityToggle(val state: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        state.value = !(value)
    }
}
