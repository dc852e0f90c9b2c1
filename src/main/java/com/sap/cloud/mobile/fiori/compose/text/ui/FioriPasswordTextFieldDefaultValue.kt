/*
 * Each call builds a separate MutableState<Boolean> initialised to true. Callers that call it
 * twice get two unrelated states.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FioriPasswordTextFieldDefaultValue : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
