package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.b0_2

import V2.DataHolder2

internal class PrivacyNoticeDialogDismiss(
    private val holder: DataHolder2,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // onDismiss runs before the dialog flag is cleared here.
        onDismiss()
        (holder.secondary as b0_2).value = false
    }
}
