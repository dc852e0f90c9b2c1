package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.formcell.FormCell
import com.sap.cloud.mobile.fiori.formcell.PickerItem
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

/**
 * The inline signature pad: a [SignatureCaptureFormCell] made by [FioriSignatureView3] (each change
 * of the signature calls [onSubmit]) and set up on every composition by [FioriSignatureView4]
 * (look, pen, underline, the captured bitmap, and the pad's state and description).
 */
@Composable
fun FioriSignatureView(
    isInline: Boolean,
    modifier: Modifier,
    watermarkTitle: String,
    maxLines: Int,
    signatureBitmap: Bitmap?,
    bitmapMode: SignatureCaptureFormCell.BitmapMode,
    dateFormat: DateFormat,
    penColor: Color,
    content: (SignaturePadHolder) -> Unit,
    onSubmit: () -> Unit,
    horizontalMargin: Int,
    xmarkEnabled: Boolean,
    underlineColor: Int,
    underlineHeight: Int,
    penVelocityFilterWeight: Float,
    underlineEnabled: Boolean,
    xmarkColor: Color,
    state: SignatureCaptureInlineState,
    contentDescription: String,
    contentDescriptionSubmitted: String,
) {
    val factory = remember(onSubmit) { FioriSignatureView3(onSubmit) }
    val update = FioriSignatureView4(
        isInline, watermarkTitle, maxLines, bitmapMode, penColor, xmarkEnabled, xmarkColor, underlineEnabled,
        dateFormat, horizontalMargin, underlineColor, underlineHeight, penVelocityFilterWeight, content,
        signatureBitmap, state, contentDescription, contentDescriptionSubmitted,
    )
    AndroidView(factory = factory, modifier = modifier, update = { update(it as InlineSignatureCaptureFormCell) })
}

/** The view that takes the strokes: the cell's signature pad. */
internal val InlineSignatureCaptureFormCell.captureView: View
    get() = signaturePad

internal fun SignatureCaptureFormCell.setBitmapMode(mode: SignatureCaptureFormCell.BitmapMode) {
    bitmapMode = mode
}

internal fun InlineSignatureCaptureFormCell.setXmarkColor(color: Color) {
    setXmarkColor_8_81llA(color.value.toLong())
}

/** Registers [onChange] for each new value of the cell. */
internal fun SignatureCaptureFormCell.setCellValueChangeListener(onChange: (PickerItem?) -> Unit) {
    setCellValueChangeListener(object : FormCell.CellValueChangeListener<PickerItem>() {
        override fun cellChangeHandler(value: PickerItem?) = onChange(value)
    })
}
