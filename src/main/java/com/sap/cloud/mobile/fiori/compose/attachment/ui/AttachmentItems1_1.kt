/*
 * Callback that closes the sheet by setting the shared visibility flag to false.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState

internal class AttachmentItems1_1(private val sheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke(){
        sheetVisible.value = false
    }
}
