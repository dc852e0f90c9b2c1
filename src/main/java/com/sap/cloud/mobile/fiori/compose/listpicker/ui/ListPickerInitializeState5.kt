/*
 * Remembers an integer state holding how many new selections existed at first composition, e.g.
 * three.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

@Composable
private fun ListPickerInitializeState(state: ListPickerState) = remember { mutableIntStateOf(state.newSelectedItems.value.size) }
