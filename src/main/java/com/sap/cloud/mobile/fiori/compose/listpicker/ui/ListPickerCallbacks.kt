package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/** What a committed selection is handed to: the ids of the selected items (as [CommitSelection] takes it). */
typealias SelectionCallback = (Set<Int>) -> Unit
