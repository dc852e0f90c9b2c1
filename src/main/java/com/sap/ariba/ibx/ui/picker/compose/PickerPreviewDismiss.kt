/*
 * Returns a callback that closes a picker preview by clearing its open flag.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState

internal fun pickerPreviewDismiss(open: MutableState<Boolean>): () -> Unit = {
    open.value = false
}
