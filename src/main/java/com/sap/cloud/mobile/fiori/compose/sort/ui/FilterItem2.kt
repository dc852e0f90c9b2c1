package com.sap.cloud.mobile.fiori.compose.sort.ui

/**
 * A list picker filter's item as its picker reports a selection: the item's position in the filter's list (the set that
 * `FioriListPickerFilterUiState.applySelection` takes, as the list picker cell hands it on).
 */
typealias FilterItem2 = Int
