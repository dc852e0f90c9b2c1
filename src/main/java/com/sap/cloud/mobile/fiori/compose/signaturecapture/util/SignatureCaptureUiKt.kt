package com.sap.cloud.mobile.fiori.compose.signaturecapture.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttoncontent.FioriButtonContent
import callbacks.ActionCallback
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButton
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureDefaults
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureCaptureInlineState
import com.sap.cloud.mobile.fiori.compose.signaturecapture.SignatureDialogStyle

/**
 * toInt() truncates rather than rounds. For example, 10.5dp at density 2.625 is 27.5625px, which
 * becomes 27.
 */
@Composable
internal fun roundDpToPx(dp: Float): Int = with(LocalDensity.current) { dp.dp.toPx().toInt() }

@Composable
internal fun FooterWithClearAndSaveButton(
    state: SignatureCaptureInlineState,
    onSubmit: ActionCallback,
    onClear: ActionCallback,
    modifier: Modifier = Modifier,
    actionSubmitText: String = stringResource(id = R.string.signature_button_save),
    actionClearText: String = stringResource(id = R.string.signature_button_clear),
    elevation: Dp = 0.dp
) {
    PersistentFooter(
        primaryActionButton = {
            FioriButton(
                buttonContent = FioriButtonContent(label = actionSubmitText),
                enabled = state.capturedSignature.value != null,
                onClick = onSubmit
            )
        },
        secondaryActionButton = {
            FioriButton(
                buttonContent = FioriButtonContent(label = actionClearText),
                enabled = state.capturedSignature.value != null,
                onClick = onClear
            )
        },
        actionMode = ActionMode.OpposingActions,
        elevation = elevation,
        modifier = modifier,
    )
}

@Composable
internal fun FooterWithReenterButton(
    onClick: ActionCallback,
    modifier: Modifier = Modifier,
    actionReenterText: String = stringResource(id = R.string.signature_button_reenter),
    elevation: Dp = 0.dp,
    focusRequester: FocusRequester
) {
    PersistentFooter(
        primaryActionButton = {
            FioriButton(
                modifier = Modifier.focusRequester(focusRequester),
                buttonContent = FioriButtonContent(label = actionReenterText),
                onClick = onClick
            )
        },
        elevation = elevation,
        modifier = modifier
    )
}

@Composable
internal fun CancelButton(
    onClick: ActionCallback,
    modifier: Modifier,
    actionCancelText: String = stringResource(id = R.string.action_cancel)
) {
    FioriButton(
        modifier = modifier,
        buttonContent = FioriButtonContent(label = actionCancelText),
        onClick = onClick
    )
}

@Composable
internal fun FooterWithClearButton(
    onClick: ActionCallback,
    modifier: Modifier = Modifier,
    actionClearText: String,
    elevation: Dp = 0.dp
) {
    PersistentFooter(
        primaryActionButton = {
            FioriButton(
                buttonContent = FioriButtonContent(label = actionClearText),
                onClick = onClick
            )
        },
        elevation = elevation,
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
internal fun HeaderText(
    modifier: Modifier,
    value: String,
    textColor: Color = SignatureCaptureDefaults.colors().headerTextColor,
    textStyle: TextStyle = SignatureCaptureDefaults.textStyles().headerTextStyle,
    dialogStyle: SignatureDialogStyle = SignatureCaptureDefaults.dialogStyle()
) {
    // The cast needs the composition's context to be the Activity itself; a wrapping context here
    // throws.
    val windowClass = calculateWindowSizeClass(LocalContext.current as Activity)
    // The start padding depends on the width class of the window
    val startPadding = when (windowClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> dialogStyle.contentPadding
        else -> dialogStyle.actionSpacing
    }

    Text(
        text = value,
        modifier = modifier
            .padding(start = startPadding)
            .testTag("signature_section_header"),
        color = textColor,
        style = textStyle
    )
}

/**
 * Walks up the [ContextWrapper] chain and returns the first [Activity], or null if there is none.
 */
internal fun Context.findActivity(): Activity? {
    var context = this
    // Activity is itself a ContextWrapper, so it is checked inside the loop. The walk ends at the
    // first context that does not wrap another.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@Suppress("MagicNumber")
fun tintBitmap(bitmap: Bitmap, color: Int): Bitmap {
    // Returns a new ARGB_8888 copy and leaves the input untouched. SRC_IN keeps each pixel's alpha
    // but replaces its colour, so strokes take the tint and transparent areas stay transparent.
    val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(mutableBitmap)
    val paint = Paint().apply {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    // Draws the copy onto itself; the colour filter rewrites every pixel in place.
    canvas.drawBitmap(mutableBitmap, 0f, 0f, paint)
    return mutableBitmap
}
