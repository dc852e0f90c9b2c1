/*
 * Starts the stored intent, sets showDialog to false and only then calls onDismiss, the reverse of
 * the plain dismiss handler's order.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

internal class PrivacyNoticeDialogOpenSettings(
    private val context: Context,
    private val intent: Intent,
    private val showDialog: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {

        context.startActivity(intent)
        showDialog.value = false

        onDismiss()
    }
}
