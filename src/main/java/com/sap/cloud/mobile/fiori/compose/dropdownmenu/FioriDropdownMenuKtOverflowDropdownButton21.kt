/*
 * Sets the shared expanded state to true. FioriDropdownMenuKtOverflowDropdownButton31 sets the
 * same state back to false.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.MutableState

internal class FioriDropdownMenuKtOverflowDropdownButton21(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(

    ) {
        expanded.value = true
    }
}
