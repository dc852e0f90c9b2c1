/*
 * A factory that builds a new nullable-String MutableState starting at null on every call.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class CoreChipTextStateInit : () -> MutableState<String?> {

    override fun invoke() = mutableStateOf<String?>(null)
}
