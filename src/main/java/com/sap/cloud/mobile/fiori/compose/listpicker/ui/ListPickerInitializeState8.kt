/*
 * Remembers a boolean flag starting at false, kept across recompositions for as long as the caller
 * stays composed.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
private fun ListPickerInitializeState(): MutableState<Boolean> = remember { mutableStateOf(false) }
