/*
 * Pick callback for the not-found dialog: it opens the content picker limited to image MIME types,
 * then hides the dialog by clearing the shared visibility state.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class FioriOcrScannerBoxPickAction(private val launcher: ManagedActivityResultLauncher<String, Uri?>, private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        var paramString = "image/*"
        launcher.launch(paramString)
        visibleState.value = false
    }
}
