/*
 * Remembers mutable state seeded with the pre-selected items' value at first composition; later
 * changes aren't tracked.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
private fun ListPickerInitializeState(state: ListPickerState) = remember { mutableStateOf(state.preSelectedItems.value) }
