/*
 * Callable that sets the held Boolean state to true on every call and never resets it.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState

internal class TopBarSetTrue(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        state.value = true
    }
}
