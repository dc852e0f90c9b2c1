package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.runtime.MutableState

/**
 * Helper class to indicate if keypress occurred that involve shifting focus.
 * i.e.  Tab, up, down
 */
data class FioriTextFieldKeyPressFocusHandler(
    val isFocusKeyPressed: MutableState<Boolean>)
