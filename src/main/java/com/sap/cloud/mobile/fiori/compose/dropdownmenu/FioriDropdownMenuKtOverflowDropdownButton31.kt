/*
 * Sets the shared expanded state to false, reversing FioriDropdownMenuKtOverflowDropdownButton21.
 * Composables that read this state recompose when it changes.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.MutableState

internal class FioriDropdownMenuKtOverflowDropdownButton31(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(

    ) {
        expanded.value = false
    }
}
