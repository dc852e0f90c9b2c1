package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.b0_2

import V2.DataHolder2

internal class PrivacyNoticeDialogOpenSettings(
    private val context: Context,
    private val intent: Intent,
    private val holder: DataHolder2,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {

        context.startActivity(intent)
        (holder.secondary as b0_2).value = false

        // Runs after the flag is false, unlike PrivacyNoticeDialogDismiss, which calls onDismiss
        // first.
        onDismiss()
    }
}
