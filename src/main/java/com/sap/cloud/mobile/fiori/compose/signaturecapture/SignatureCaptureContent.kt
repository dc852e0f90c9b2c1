/*
 * Lays out the signature screen: the caller's content on top, a signature pad area filling the
 * remaining height, and a clear footer at the bottom. The pad's background, stroke and size come
 * from night mode, the window width class and the orientation. When the pad reports ready,
 * SignatureCaptureSignaturePadListener records its holder in a saveable state and clears it if the
 * state is ReadyToCapture. Once the state is Submitted, an effect reads that holder and hands the
 * pad's value to onSubmitted. The context must resolve to an Activity.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignatureCaptureArea
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignatureCaptureSaver
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.roundDpToPx
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.findActivity
import com.sap.cloud.mobile.fiori.formcell.PickerItem
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

/**
 * Here state is a plain SignatureCaptureState value, not a MutableState, so a new state reaches
 * this code only when a new instance is invoked; labels is read only for pad sizes and colors only
 * for the pad's colors.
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
    /**
     * calculateWindowSizeClass is experimental Material3 API, so the opt-in is required to call
     * it.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable override fun invoke() {
        // Throws NullPointerException when the context chain holds no Activity, because
        // calculateWindowSizeClass needs one.
        val activity = LocalContext.current.findActivity()!!
        // Used only to choose between the compact and the regular pad sizes below.
        val windowSizeClass = calculateWindowSizeClass(activity)
        // Saved through SignatureCaptureSaver, which keeps nothing; holds null until the pad
        // reports ready.
        val captureAdapter = rememberSaveable(
            stateSaver = SignatureCaptureSaver,
            init = SignatureCaptureSavedState,
        )
        // Built anew on every composition; a null footerText makes the footer fall back to the
        // clear-button string resource, and its button calls onClear.
        val defaultFooter = FioriSignatureCaptureFooter(onClear, footerText)
        Column(modifier = modifier) {
            // Caller content has no weight, so it takes its natural height above the pad.
            content()
            // The weight of 1 gives this Box all height left after the content and the footer,
            // which keeps the footer at the bottom.
            Box(modifier = Modifier.weight(1.0f).fillMaxWidth()) {
                val padModifier = Modifier.wrapContentSize().fillMaxWidth().fillMaxHeight()
                // The given bitmap is only shown while capturing
                val shownBitmap = if (state == SignatureCaptureState.Capturing) bitmap else null
                // Night mode selects the variant background; both branches read the color's value
                // at composition time.
                val backgroundColor = if (ScreenQueries.isNightMode(LocalContext.current.applicationContext)) {
                    colors.backgroundColorVariant().value
                } else {
                    colors.backgroundColor().value
                }
                // The stroke color is converted to an ARGB Int here, while lineColor is passed
                // through as it is.
                val strokeColor = colors.strokeColor.toArgb()
                val lineColor = colors.lineColor
                // Pad size depends on the window width class and the orientation (portrait takes the
                // alternate)
                val padSize = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
                    if (ScreenQueries.isPortrait(LocalContext.current)) {
                        // Examples: Compact width in portrait gives compactPadSizeAlternate,
                        // Compact in landscape gives compactPadSize, and wider classes in portrait
                        // give padSizeAlternate; each is converted with roundDpToPx.
                        roundDpToPx(labels.compactPadSizeAlternate.value)
                    } else {
                        roundDpToPx(labels.compactPadSize.value)
                    }
                } else {
                    if (ScreenQueries.isPortrait(LocalContext.current)) {
                        roundDpToPx(labels.padSizeAlternate.value)
                    } else {
                        roundDpToPx(labels.padSize.value)
                    }
                }
                // Keyed on both the adapter state and state, so a listener built for an earlier
                // state is not reused and the pad is cleared only when the current state is
                // ReadyToCapture.
                val onCaptureAdapterReady = remember(captureAdapter, state) {
                    SignatureCaptureSignaturePadListener(state, captureAdapter)
                }
                // Rebuilt only when onSigned changes, so the area gets the same callback object
                // across recompositions.
                val onSignedAction = remember(onSigned) { SignatureCaptureCallbackWrapper(onSigned) }
                // onCaptureAdapterReady is the only path by which captureAdapter gets a holder, so
                // submitting delivers nothing until the area has called it.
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
            // Drawn after the Box, so it sits below the pad area.
            defaultFooter()
        }
        // Delivered from an effect keyed on the holder, so recompositions in Submitted do not call
        // onSubmitted again. Nothing is sent while no holder is recorded.
        if (state == SignatureCaptureState.Submitted) {
            // Reading the value during composition subscribes to it, so a holder recorded later
            // triggers recomposition and restarts the effect under the new key.
            val holder = captureAdapter.value
            // Only the holder is a key, so a changed onSubmitted does not restart the effect; the
            // running effect keeps the lambda it started with.
            LaunchedEffect(holder) {
                if (holder != null) {
                    // The pad's value is the PickerItem handed to the caller.
                    onSubmitted(holder.signaturePad.value)
                }
            }
        }
    }
}
