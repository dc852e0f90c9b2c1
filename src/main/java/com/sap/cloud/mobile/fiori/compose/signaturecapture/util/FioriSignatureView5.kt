/*
 * Stores every argument of the signature view so that the composable can later be called without
 * parameters: invoking the object calls FioriSignatureView with the stored values. The arguments
 * are passed by position, so their order here has to follow the parameter order of
 * FioriSignatureView.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

internal class FioriSignatureView5(
    private val isInline: Boolean,
    private val modifier: Modifier,
    private val watermarkTitle: String,
    private val maxLines: Int,
    private val signatureBitmap: Bitmap?,
    private val bitmapMode: SignatureCaptureFormCell.BitmapMode,
    private val dateFormat: DateFormat,
    private val penColor: Color,
    private val content: (SignaturePadHolder) -> Unit,
    private val onSubmit: () -> Unit,
    private val horizontalMargin: Int,
    private val xmarkEnabled: Boolean,
    private val underlineColor: Int,
    private val underlineHeight: Int,
    private val penVelocityFilterWeight: Float,
    private val underlineEnabled: Boolean,
    private val xmarkColor: Color,
    private val state: SignatureCaptureInlineState,
    private val contentDescription: String,
    private val contentDescriptionSubmitted: String
) {
    // Recomposes the signature view with the captured arguments.
    @Composable
    operator fun invoke() {
        // Every invocation passes the same captured values, including signatureBitmap and state,
        // so showing a new state or bitmap requires a new instance of this class.
        FioriSignatureView(
            isInline,
            modifier,
            watermarkTitle,
            maxLines,
            signatureBitmap,
            bitmapMode,
            dateFormat,
            penColor,
            content,
            onSubmit,
            horizontalMargin,
            xmarkEnabled,
            underlineColor,
            underlineHeight,
            penVelocityFilterWeight,
            underlineEnabled,
            xmarkColor,
            state,
            contentDescription,
            contentDescriptionSubmitted
        )
    }
}
