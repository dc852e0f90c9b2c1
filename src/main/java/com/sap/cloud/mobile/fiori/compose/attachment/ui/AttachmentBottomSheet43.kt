/*
 * Hide action for the sheet: it launches the animated hide in the given scope, and when that job
 * ends by finishing, failing or being cancelled, AttachmentBottomSheet432 decides whether to drop
 * the sheet.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentBottomSheet43(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = AttachmentBottomSheet431(sheetState))
            .invokeOnCompletion(AttachmentBottomSheet432(sheetState, sheetVisible))
    }
}
