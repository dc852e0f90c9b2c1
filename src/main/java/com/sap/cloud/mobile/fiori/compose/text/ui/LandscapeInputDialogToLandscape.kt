/*
 * Each invocation builds a new landscape flag as a MutableState, initially false and independent
 * of earlier calls.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LandscapeInputDialogToLandscape : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
