/*
 * A dismiss callback that shows an "onDismiss" toast and then hides the dialog by setting
 * showDialog to false.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import android.content.Context
import androidx.compose.runtime.MutableState

private class PreviewDismissAction(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showToast(context, "onDismiss")
        showDialog.value = false
    }
}
