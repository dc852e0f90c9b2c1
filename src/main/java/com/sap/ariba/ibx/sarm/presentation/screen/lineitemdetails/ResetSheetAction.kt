/*
 * Hides the sheet by clearing isSheetVisible. sheetText keeps its last value.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.runtime.MutableState

internal class ResetSheetAction(
    private val isSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSheetVisible.value = false
    }
}
