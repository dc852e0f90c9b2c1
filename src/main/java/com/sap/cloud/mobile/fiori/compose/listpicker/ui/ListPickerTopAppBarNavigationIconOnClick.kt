/*
 * Click handler that closes the picker and, when a bottom sheet state exists, first runs
 * bottomSheetState.e() in the given scope.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import kotlinx.coroutines.launch

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
private class ListPickerTopAppBarNavigationIconOnClick(
    private val state: ListPickerState,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!state.hasBottomSheetState()) {
            onClose.invoke()
            return
        }

        // Because onClose runs from invokeOnCompletion, it fires once the coroutine ends, whether
        // it completes, fails or is cancelled.
        scope.launch {
            state.bottomSheetState.e()
        }.invokeOnCompletion {
            onClose.invoke()
        }
    }
}
