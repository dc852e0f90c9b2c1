/*
 * Runs onDismiss first, then sets showDialog to false.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.MutableState

internal class PrivacyNoticeDialogDismiss(
    private val showDialog: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        showDialog.value = false
    }
}
