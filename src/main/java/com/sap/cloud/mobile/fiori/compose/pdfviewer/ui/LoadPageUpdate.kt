/*
 * A coroutine body that asks the scroller state to updatePaging. The scope it receives goes
 * unused.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import kotlinx.coroutines.CoroutineScope

internal class LoadPageUpdate(
    private val scrollerState: PdfScrollerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scrollerState.updatePaging()
    }
}
