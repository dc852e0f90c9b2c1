/*
 * Dismiss callback that clears the shared visibility flag, so the next recomposition stops
 * composing the sheet.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState

internal class AttachmentBottomSheet21(private val sheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        sheetVisible.value = false
    }
}
