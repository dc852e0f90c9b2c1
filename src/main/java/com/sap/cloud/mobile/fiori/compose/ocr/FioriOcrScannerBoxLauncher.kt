/*
 * Handles the Uri chosen in the image picker. When both the Uri and a DetectorBinding in the
 * holder are present, it wraps them in a UriDetectionTask and submits that task to the executor of
 * the binding's CameraManager2.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import android.content.Context
import android.net.Uri
import androidx.core.view.f_2
import app.core.DetectorBinding
import com.sap.cloud.mobile.fiori.compose.vision.CameraManager2
import com.sap.cloud.mobile.fiori.compose.vision.UriDetectionTask

internal class FioriOcrScannerBoxLauncher(private val holder: f_2?) : Function1<Uri?, Unit> {

    override fun invoke(p1: Uri?) {
        // A null Uri means the picker returned nothing, so there is nothing to detect.
        if (p1 == null) return
        // With no holder, or no DetectorBinding in it, the picked image is dropped.
        val holderValue = (holder?.b as DetectorBinding?) ?: return
        // These casts throw ClassCastException if the binding holds a different manager type or
        // context type.
        val recognizer = holderValue.manager as CameraManager2
        val context = holderValue.context as Context
        // The task gets the recognizer, the Uri and the context, and submit queues it instead of
        // running detection here.
        UriDetectionTask(recognizer, p1, context).let { recognizer.executor.submit(it) }
    }
}
