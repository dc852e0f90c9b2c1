/*
 * Coroutine body for the hide job; it suspends until sheetState.hide returns or the coroutine is
 * cancelled, and then the job completes.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class AttachmentBottomSheet431(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        sheetState.hide()
    }
}
