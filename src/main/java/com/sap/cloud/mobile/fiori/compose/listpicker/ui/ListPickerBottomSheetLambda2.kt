/*
 * Returns a callback that, when a sheet state exists and c() is not Expanded, launches
 * AnimateBottomSheet and sets skipHalfExpanded.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
internal fun ListPickerBottomSheetLambda2(
    state: ListPickerState,
    scope: CoroutineScope,
): () -> Unit {
    return lambda@{
        if (state.hasBottomSheetState && state.bottomSheetState.c() != SheetValue.Expanded) {
            scope.launch { AnimateBottomSheet(state) }
            // launch returns without waiting, so this flag is set before the animation finishes.
            state.skipHalfExpanded.value = true
        }
    }
}
