/*
 * Initializer that returns a fresh MutableState holding an empty string, one per call.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class InitialEmptyString : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
