/*
 * Builds a click handler for the drag handle that starts a coroutine in the given scope and picks
 * AnimateBottomSheet or DismissExitDialog from the sheet's c() value.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetDragHandleLaunchLambda3(
    state: ListPickerState,
    scope: CoroutineScope,
): () -> Unit {
    return lambda@{
        scope.launch {
            // Only PartiallyExpanded animates the sheet; every other value goes to
            // DismissExitDialog.
            if (state.bottomSheetState.c() == SheetValue.PartiallyExpanded) {
                AnimateBottomSheet(state)
            } else {
                DismissExitDialog(state)
            }
        }
    }
}
