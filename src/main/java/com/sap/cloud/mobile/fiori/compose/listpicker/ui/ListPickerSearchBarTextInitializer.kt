/*
 * Each call builds a new, independent string state that starts empty; under the structural
 * equality policy, writing an equal string is not treated as a change.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf

private object ListPickerSearchBarTextInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("", structuralEqualityPolicy())
}
