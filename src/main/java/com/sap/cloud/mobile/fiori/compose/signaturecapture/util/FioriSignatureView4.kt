/*
 * Applies a fixed set of appearance and behaviour settings to an inline signature cell, then wraps
 * the cell in a SignaturePadHolder and passes it to the caller's configure callback. It sets the
 * stored bitmap after that, and finally adjusts the capture view's focus and accessibility text
 * for the inline state. Because the callback runs after the property setters, any change it makes
 * through the holder takes precedence over them, while the bitmap is applied later still.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

internal class FioriSignatureView4(private val isInline: Boolean,
                  private val watermarkTitle: String,
                  private val maxLines: Int,
                  private val bitmapMode: SignatureCaptureFormCell.BitmapMode,
                  private val penColor: Color,
                  private val xmarkEnabled: Boolean,
                  private val xmarkColor: Color,
                  private val underlineEnabled: Boolean,
                  private val dateFormat: DateFormat,
                  private val horizontalMargin: Int,
                  private val underlineColor: Int,
                  private val underlineHeight: Int,
                  private val penVelocityFilterWeight: Float,
                  private val configure: (SignaturePadHolder) -> Unit,
                  private val signatureBitmap: Bitmap?,
                  private val state: SignatureCaptureInlineState,
                  private val contentDescription: String,
                  private val contentDescriptionSubmitted: String) : (InlineSignatureCaptureFormCell) -> Unit {
    override fun invoke(cell: InlineSignatureCaptureFormCell) {
        // Properties are qualified so that getters of the cell do not shadow them inside apply.
        cell .apply {
            setPaddingRelative(0, 0,0,0)
            setIsInline(this@FioriSignatureView4.isInline)
            setWatermarkTitle(this@FioriSignatureView4.watermarkTitle)
            setMaxLines(this@FioriSignatureView4.maxLines)
            setBitmapMode(this@FioriSignatureView4.bitmapMode)
            setPenColor(this@FioriSignatureView4.penColor.toArgb())
            setXmarkEnabled(this@FioriSignatureView4.xmarkEnabled)
            setXmarkColor(this@FioriSignatureView4.xmarkColor)
            setUnderlineEnabled(this@FioriSignatureView4.underlineEnabled)
            // Cancel button, footer and key are always switched off and the cell is always
            // editable, whatever arguments the constructor received.
            setCancelButtonEnabled(false)
            setFooterEnabled(false)
            setKeyEnabled(false)
            setEditable(true)
            setDateTimeFormatter(this@FioriSignatureView4.dateFormat)
            // The value -1 means no margin was given, so the cell keeps its current horizontal
            // margin; any other value, including 0, is applied.
            if (this@FioriSignatureView4.horizontalMargin != -1) {
                setHorizontalMargin(this@FioriSignatureView4.horizontalMargin)
            }
            setUnderlineColor(this@FioriSignatureView4.underlineColor)
            setUnderlineHeight(this@FioriSignatureView4.underlineHeight)
            setPenVelocityFilterWeight(this@FioriSignatureView4.penVelocityFilterWeight)
        }

        val signaturePadHolder = SignaturePadHolder(cell)
        // Runs after every setter above, so settings changed by the callback are not overwritten
        // by them.
        configure(signaturePadHolder)
        cell.setSignatureBitmap2(signatureBitmap)
        // State handling happens only when the cell reports itself as inline; otherwise the
        // capture view is left as configured.
        if (cell.isInline) {
            val captureView = cell.captureView
            // Submitted disables the capture view and uses the submitted description;
            // ReadyToCapture makes it focusable in touch mode, sets the normal description and
            // requests focus; any other state leaves the view untouched.
            if (state == SignatureCaptureInlineState.Submitted) {
                captureView.isEnabled = false
                captureView.contentDescription = contentDescriptionSubmitted
            } else if (state == SignatureCaptureInlineState.ReadyToCapture) {
                captureView.isFocusableInTouchMode = true
                captureView.contentDescription = contentDescription
                captureView.requestFocus()
            }
        }
    }
}
