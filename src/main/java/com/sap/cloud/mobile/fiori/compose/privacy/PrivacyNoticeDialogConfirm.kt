/*
 * Wraps onConfirm so that invoking this object simply calls it once.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

internal class PrivacyNoticeDialogConfirm(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
