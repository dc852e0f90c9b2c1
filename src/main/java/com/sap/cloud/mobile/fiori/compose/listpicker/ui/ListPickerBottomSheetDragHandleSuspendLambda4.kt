/*
 * Suspending form of the drag handle action: animates the sheet when c() is PartiallyExpanded,
 * otherwise calls DismissExitDialog; it must run inside a coroutine.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@ExperimentalMaterial3Api
internal suspend fun ListPickerBottomSheetDragHandleSuspendLambda4(state: ListPickerState) {
    if (state.bottomSheetState.c() == SheetValue.PartiallyExpanded) {
        AnimateBottomSheet(state)
    } else {
        DismissExitDialog(state)
    }
}
