/*
 * A singleton factory that builds a new MutableState<Boolean> starting at false on every call.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CoreChipShowDialogInit : () -> MutableState<Boolean> {

    override fun invoke() = mutableStateOf(false)
}
