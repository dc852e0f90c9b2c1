/*
 * Each call creates a fresh MutableState<Boolean> set to false, which is the collapsed starting
 * value for the overflow menu's expanded flag.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FioriDropdownMenuKtOverflowDropdownButton1 : () -> MutableState<Boolean> {
    override fun invoke(

    ): MutableState<Boolean> {
        return mutableStateOf(
            false
        )
    }
}
