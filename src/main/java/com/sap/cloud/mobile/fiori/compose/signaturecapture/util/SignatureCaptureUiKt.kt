/*
 * Builds the Compose pieces of the signature capture screens: footers holding one or two buttons,
 * a cancel button, a section header, and the signature area that wraps FioriSignatureView. Each
 * footer passes its buttons to PersistentFooter as actions, and forwards its own modifier and
 * elevation to the footer rather than to the buttons. HeaderText uses findActivity to get the
 * hosting Activity, because the window size class that sets its start padding is computed from it.
 * tintBitmap recolors a bitmap's visible pixels and leaves its transparency as it is.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import button.FioriButtonContent
import callbacks.ActionCallback
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton as FioriButton
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureDefaults
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureDialogStyle
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import java.text.DateFormat

/**
 * Converts with the current composition density and truncates toward zero, so 1dp at density 2.75
 * gives 2.75px and returns 2; a density below 1 makes 1dp return 0.
 */
@Composable
internal fun roundDpToPx(dp: Float): Int = with(LocalDensity.current) { dp.dp.toPx().toInt() }

/**
 * Save is the start action and Clear the end action of an opposing-actions footer; the modifier
 * and elevation style the footer, not either button.
 */
@Composable
internal fun FooterWithClearAndSaveButton(
    state: SignatureCaptureInlineState,
    onClear: ActionCallback,
    onSave: ActionCallback,
    modifier: Modifier = Modifier,
    saveText: String = stringResource(id = R.string.signature_button_save),
    clearText: String = stringResource(id = R.string.signature_button_clear),
    elevation: Float = 0f
) {
    // Both buttons act only on a signature that is being captured.
    PersistentFooter(
        startAction = {
            FioriButton(
                config = FioriButtonContent(label = saveText),
                enabled = state == SignatureCaptureInlineState.Capturing,
                onClick = onSave
            )
        },
        endAction = {
            FioriButton(
                config = FioriButtonContent(label = clearText),
                enabled = state == SignatureCaptureInlineState.Capturing,
                onClick = onClear
            )
        },
        actionMode = ActionMode.OpposingActions,
        elevation = elevation,
        modifier = modifier,
    )
}

/**
 * The focus requester is attached to the single button, so the caller can move focus onto it;
 * requestFocus only works once that button has been composed.
 */
@Composable
internal fun FooterWithReenterButton(
    onClick: ActionCallback,
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.signature_button_reenter),
    elevation: Float = 0f,
    focusRequester: FocusRequester
) {
    PersistentFooter(
        startAction = {
            FioriButton(
                modifier = Modifier.focusRequester(focusRequester),
                config = FioriButtonContent(label = text),
                onClick = onClick
            )
        },
        elevation = elevation,
        modifier = modifier
    )
}

/**
 * The modifier has no default and goes straight to the button, so the caller decides its placement
 * and size.
 */
@Composable
internal fun CancelButton(
    onClick: ActionCallback,
    modifier: Modifier,
    text: String = stringResource(id = R.string.action_cancel)
) {
    FioriButton(
        modifier = modifier,
        config = FioriButtonContent(label = text),
        onClick = onClick
    )
}

/**
 * The label is required here, unlike the other footers, which fall back to a string resource.
 */
@Composable
internal fun FooterWithClearButton(
    onClick: ActionCallback,
    modifier: Modifier = Modifier,
    text: String,
    elevation: Float = 0f
) {
    PersistentFooter(
        startAction = {
            FioriButton(
                config = FioriButtonContent(label = text),
                onClick = onClick
            )
        },
        elevation = elevation,
        modifier = modifier
    )
}

/**
 * Must be composed under an Activity context, because the !! throws when findActivity finds none.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
internal fun HeaderText(
    modifier: Modifier,
    text: String,
    color: Color = SignatureCaptureDefaults.colors().headerTextColor,
    style: TextStyle = SignatureCaptureDefaults.textStyles().sectionHeaderTextStyle,
    dialogStyle: SignatureDialogStyle = SignatureCaptureDefaults.dialogStyle()
) {
    // The window class is the activity's, also where the composition's context wraps it (a dialog).
    val windowClass = calculateWindowSizeClass(LocalContext.current.findActivity()!!)
    // The start padding depends on the width class of the window
    val startPadding = when (windowClass.widthSizeClass) {
        // A compact width uses the dialog's content padding; medium and expanded widths use its
        // action spacing instead.
        WindowWidthSizeClass.Compact -> dialogStyle.contentPadding
        else -> dialogStyle.actionSpacing
    }

    Text(
        text = text,
        modifier = modifier
            .padding(start = startPadding)
            .testTag("signature_section_header"),
        color = color,
        style = style
    )
}

/**
 * The signature pad of the capture dialog on [backgroundColor]: strokes in [strokeColor], the X and
 * the line to sign on in [lineColor] when [showFooter], [padSize] px of margin beside the pad, and
 * [title] and the date as watermark. [onCaptureAdapterReady] gets the pad after each update, and
 * [onSigned] is called when a change leaves a signature on the pad; [readOnly] takes no strokes.
 */
@Composable
internal fun SignatureCaptureArea(
    isInline: Boolean,
    modifier: Modifier,
    title: String?,
    bitmap: Bitmap?,
    bitmapMode: SignatureCaptureFormCell.BitmapMode,
    dateFormat: DateFormat,
    backgroundColor: Color,
    onCaptureAdapterReady: (SignaturePadHolder) -> Unit,
    onSigned: () -> Unit,
    padSize: Int,
    readOnly: Boolean,
    strokeColor: Int,
    showFooter: Boolean,
    lineColor: Color,
) {
    // A one-element array remembered across recompositions lets onSubmit read the holder that
    // content last stored; writing to it does not trigger recomposition, as a state object would.
    val pad = remember { arrayOfNulls<SignaturePadHolder>(1) }
    // A null title is passed as an empty string, and the view always starts in ReadyToCapture
    // here. The underline is 1dp converted to whole pixels, and both the X and the underline
    // appear only with the footer.
    FioriSignatureView(
        isInline, modifier.background(backgroundColor), title.orEmpty(), 1, bitmap, bitmapMode, dateFormat,
        Color(strokeColor),
        content = { holder ->
            pad[0] = holder
            holder.signaturePad.captureView.isEnabled = !readOnly
            onCaptureAdapterReady(holder)
        },
        // The cell also reports its title and date changing; only a signature counts.
        onSubmit = { if (pad[0]?.signaturePad?.hasSignature() == true) onSigned() },
        horizontalMargin = padSize, xmarkEnabled = showFooter, underlineColor = lineColor.toArgb(),
        underlineHeight = roundDpToPx(1f), penVelocityFilterWeight = 0.9f, underlineEnabled = showFooter,
        xmarkColor = lineColor, state = SignatureCaptureInlineState.ReadyToCapture,
        contentDescription = stringResource(R.string.sap_fiori_signature_capture_label),
        contentDescriptionSubmitted = stringResource(R.string.signature_added_description_text),
    )
}

/**
 * Walks up the [ContextWrapper] chain and returns the first [Activity], or null if there is none.
 */
internal fun Context.findActivity(): Activity? {
    var context = this
    // The loop stops at the first context that is not a wrapper. An application context, for
    // example, ends with null once it reaches its base, which is not a wrapper.
    while (context is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so it is checked inside the loop. A theme
        // wrapper around an Activity returns that Activity on the second pass.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@Suppress("MagicNumber")
fun tintBitmap(bitmap: Bitmap, color: Int): Bitmap {
    // Copying to a mutable ARGB_8888 bitmap leaves the input untouched and gives the canvas a
    // bitmap it can draw into.
    val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(mutableBitmap)
    val paint = Paint().apply {
        // SRC_IN keeps each pixel's alpha and replaces its color with the given one. Strokes take
        // the new color, while transparent background stays transparent.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    // The copy is drawn onto itself through the filter, so the returned bitmap is the tinted copy
    // and has the same size as the input.
    canvas.drawBitmap(mutableBitmap, 0f, 0f, paint)
    return mutableBitmap
}
