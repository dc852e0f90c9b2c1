package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection

// The library members that the picker's pieces call under their short names.

/** The sheet's current value. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun SheetState.c(): SheetValue = currentValue

/** Hides the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.e() = hide()

/** The element that focus moves to backwards from this one. */
internal fun FocusProperties.i(requester: FocusRequester) {
    previous = requester
}

/** The element that focus moves to forwards from this one. */
internal fun FocusProperties.k(requester: FocusRequester) {
    next = requester
}

/** Moves focus to this requester's element. */
internal fun FocusRequester.b() {
    requestFocus()
}

// The picker state's lists and selections in the getter form that the picker's lambdas read them by.

/** The selection being made. */
internal fun ListPickerState.getNewSelectedItems(): MutableState<Set<Int>> = newSelectedItems

/** The number of selected items. */
internal fun ListPickerState.getSelectedItemsCount(): MutableState<Int> = selectedItemsCount

/** The picker's sections. */
@Suppress("UNCHECKED_CAST")
internal fun ListPickerState.getAllSections(): MutableState<List<ListPickerSection>> =
    allSections as MutableState<List<ListPickerSection>>

/** The picker's items. */
@Suppress("UNCHECKED_CAST")
internal fun ListPickerState.getAllItems(): MutableState<List<ListPickerItem>> = allItems as MutableState<List<ListPickerItem>>
