/*
 * Builds an ML Kit Latin-script text detector and passes it to scannerPreview, along with the held
 * OCR configuration, source holder, service and modifier, to draw the scanner preview.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.runtime.Composable
import androidx.core.view.f_2
import app.core.EmptyStateImage
import com.google.android.gms.internal.mlkit_common.n_2
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.sap.cloud.mobile.fiori.compose.vision.ui.scannerPreview
import com.sap.cloud.mobile.foundation.remotenotification.CustomTabsIntentBundle
import holder.TypedHolder

private class FioriOcrPreviewContent(private val ocrConfig: EmptyStateImage, private val sourceHolder: f_2, private val service: CustomTabsIntentBundle, private val modifier: TypedHolder)
{
    @Composable
    operator fun invoke()
    {
        val textDetector = MlkitTextDetector()
        // The recognizer is assigned before the detector is passed to scannerPreview, so the
        // preview gets a detector that already has its client.
        textDetector.recognizer = TextRecognition.getClient(TextRecognizerOptions.Builder().build())
        scannerPreview(null, textDetector, ocrConfig, sourceHolder, service, modifier, n_2())
    }
}
