/*
 * Completion handler for the hide job; it ignores the cause it receives and clears the visibility
 * flag only when the sheet state reports that the sheet is no longer visible.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentBottomSheet432(
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        // Remove the sheet once the hide animation has finished
        if (!sheetState.isVisible) {
            sheetVisible.value = false
        }
    }
}
