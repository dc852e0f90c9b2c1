package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

//Remembers the selected items of the state data as a mutable state.
@Composable
private fun ListPickerInitializeState(state: ListPickerState) = remember { mutableStateOf(state.data.selectedItems) }
