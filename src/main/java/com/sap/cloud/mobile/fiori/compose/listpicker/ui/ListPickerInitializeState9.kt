/*
 * Remembers a boolean flag initialised to false once; later recompositions return that same state
 * object.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
private fun ListPickerInitializeState(): MutableState<Boolean> = remember { mutableStateOf(false) }
