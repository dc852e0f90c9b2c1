/*
 * Each call creates a new dialog-open MutableState holding false, so the dialog starts closed.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LandscapeInputDialogOpenDialog : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
