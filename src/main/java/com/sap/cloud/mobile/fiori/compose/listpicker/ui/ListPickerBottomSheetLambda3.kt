/*
 * Builds the back-press handler for the bottom sheet: with a sheet state it runs e() in a
 * coroutine and calls HandleBackPress once that job ends; without one it calls HandleBackPress at
 * once.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetLambda3(
    state: ListPickerState,
    scope: CoroutineScope,
    onHidden: (Any?) -> Unit,
): () -> Unit {
    return lambda@{
        if (state.hasBottomSheetState) {
            // invokeOnCompletion also fires on cancellation or failure, so HandleBackPress runs
            // even if e() does not finish normally.
            scope.launch { state.bottomSheetState.e() }
                .invokeOnCompletion { HandleBackPress(state, onHidden) }
        } else {
            HandleBackPress(state, onHidden)
        }
    }
}
