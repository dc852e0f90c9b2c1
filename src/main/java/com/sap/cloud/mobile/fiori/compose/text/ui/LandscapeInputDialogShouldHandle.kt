/*
 * Each call returns a fresh should-handle MutableState set to false; separate calls never share
 * state.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LandscapeInputDialogShouldHandle : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
