package com.sap.cloud.mobile.fiori.compose.listpicker.ui

/** What a committed selection is handed to: the ids of the selected items (as [CommitSelection] takes it). */
typealias SelectionCallback = (Set<Int>) -> Unit

/**
 * What the drag handle's key (space) does: expands the partially expanded sheet, otherwise dismisses the picker
 * (asking first where the exit dialog applies), as a tap on the handle does.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal fun ListPickerDragHandleAction(state: ListPickerState): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { ListPickerBottomSheetDragHandleSuspendLambda4(state) }

/** Opens the picker (the label-and-value field's click and space key). */
internal fun ShowExitDialog(state: ListPickerState) = ShowListPicker(state)
