/*
 * Returns a new MutableState<Boolean> starting at true on every call. Nothing is remembered, so
 * keeping it across recompositions is up to the caller.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FioriPasswordTextFieldDefaultState : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
