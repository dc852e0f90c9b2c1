package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.mlkit_vision_barcode.S5_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.v6_2
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignatureCaptureArea
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignaturePadHolderSaver
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.dpToPx
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.findActivity
import com.sap.cloud.mobile.fiori.formcell.PickerItem
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

/**
 * A column with the caller's content, then the signature pad, then the footer. Once the state is
 * Submitted and a pad holder has been recorded, onSubmitted receives the pad's value.
 */
internal class SignatureCaptureContent(
    private val state: SignatureCaptureState,
    private val modifier: Modifier,
    private val bitmap: Bitmap?,
    private val bitmapMode: SignatureCaptureFormCell.BitmapMode,
    private val dateFormat: DateFormat,
    private val content: @Composable () -> Unit,
    private val title: String?,
    private val onClear: () -> Unit,
    private val onSigned: () -> Unit,
    private val onSubmitted: (PickerItem) -> Unit,
    private val readOnly: Boolean,
    private val showFooter: Boolean,
    private val colors: SignatureCaptureColors,
    private val labels: SignatureDialogStyle,
    private val footerText: String?,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // The context must resolve to an activity, or the !! throws NullPointerException.
        val activity = findActivity(LocalContext.current)!!
        val windowSizeClass = S5_2.a(activity)
        // Kept across configuration changes through SignaturePadHolderSaver; holds null until the
        // pad reports ready.
        val captureAdapter = rememberSaveable(
            stateSaver = SignaturePadHolderSaver,
            init = SignatureCaptureSavedState,
        )
        val defaultFooter = FioriSignatureCaptureFooter(onClear, footerText)
        Column(modifier = modifier) {
            content()
            // Modifier.weight(1.0f) gives this box the height left over after content and the
            // footer.
            Box(modifier = v0_2.g(Modifier.weight(1.0f), 1.0f)) {
                val padModifier = v0_2.c(v0_2.g(v0_2.y(Modifier, null, 3), 1.0f), 1.0f)
                // The given bitmap is only shown while capturing
                val shownBitmap = if (state == SignatureCaptureState.Capturing) bitmap else null
                val backgroundColor = if (v6_2.j(LocalContext.current.applicationContext)) {
                    colors.backgroundColorVariant().value
                } else {
                    colors.backgroundColor().value
                }
                val strokeColor = colors.strokeColor.toArgb()
                val lineColor = colors.lineColor
                // Pad size depends on the window width class (0 is compact) and the context
                val padSize = if (windowSizeClass.a == 0) {
                    if (v6_2.i(LocalContext.current)) {
                        dpToPx(labels.compactPadSizeAlternate)
                    } else {
                        dpToPx(labels.compactPadSize)
                    }
                } else {
                    if (v6_2.i(LocalContext.current)) {
                        dpToPx(labels.padSizeAlternate)
                    } else {
                        dpToPx(labels.padSize)
                    }
                }
                // Keyed on state so the listener compares against the current state, and on
                // captureAdapter so it writes into the saved holder.
                val onCaptureAdapterReady = remember(captureAdapter, state) {
                    SignatureCaptureSignaturePadListener(state, captureAdapter)
                }
                // Rebuilt only when onSigned changes, so recompositions pass the same instance.
                val onSignedAction = remember(onSigned) { SignatureCaptureCallbackWrapper(onSigned) }
                SignatureCaptureArea(
                    false,
                    padModifier,
                    title,
                    bitmap = shownBitmap,
                    bitmapMode = bitmapMode,
                    dateFormat = dateFormat,
                    backgroundColor = backgroundColor,
                    onCaptureAdapterReady = onCaptureAdapterReady,
                    onSigned = onSignedAction,
                    padSize = padSize,
                    readOnly = readOnly,
                    strokeColor = strokeColor,
                    showFooter = showFooter,
                    lineColor = lineColor,
                )
            }
            // Placed after the pad box, so it sits below the pad in the column.
            defaultFooter()
        }
        // This check runs during composition, so every recomposition in Submitted calls
        // onSubmitted again. Nothing is sent while no holder is recorded.
        if (state == SignatureCaptureState.Submitted) {
            val holder = captureAdapter.value
            if (holder != null) {
                onSubmitted(holder.signaturePad.value)
            }
        }
    }
}
