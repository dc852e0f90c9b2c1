package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.MutableState

/**
 * Action to hide the sheet that displays a comment detail.
 *
 * @param sheetVisible sheet visible state.
 */
internal class HideSheetAction(val sheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only visibility changes; the sheet text keeps its previous value.
        sheetVisible.value = false
    }
}
