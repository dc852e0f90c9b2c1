package com.sap.ariba.ibx.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.telmenia.FioriTelmeNiaData
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialog
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriLinearProgressIndicator
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes

// The fiori pieces ComposableBuilder's composables draw with, under the names it calls them by.

/** A selected control's colour (the radio cell's selected state). */
internal val ColorAttributes.s: Color get() = primaryTint

/** An unselected control's colour. */
internal val ColorAttributes.A: Color get() = neutralColor

/** The primary text colour. */
internal val ColorAttributes.p: Color get() = primaryText

/** A dialog with a message and one confirm button. */
@Composable
internal fun ConfirmDialogContent(confirmButtonTitle: String, message: String, onConfirmButtonClick: () -> Unit) =
    FioriAlertDialog(
        message = { Text(message) },
        confirmButtonLabel = confirmButtonTitle,
        onConfirm = onConfirmButtonClick,
        onDismissRequest = {}
    )

/** A dialog offering to retry, or to cancel (also on a tap outside it). */
@Composable
internal fun RetryDialogContent(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    onDismiss: () -> Unit
) = FioriAlertDialog(
    title = title,
    message = { Text(message) },
    confirmButtonLabel = confirmText,
    dismissButtonLabel = dismissText,
    onConfirm = onConfirm,
    onDismiss = onDismiss,
    onDismissRequest = onDismiss
)

/** The illustrated empty state: the image and its headline. */
@Composable
internal fun EmptyStateImage(illustrationSize: IllustrationSize, header: String, image: FioriImage) =
    FioriTelmeNia(FioriTelmeNiaData(illustrationSize = illustrationSize, headline = header, image = image))

/** A filled button; without a click action it is disabled. */
@Composable
internal fun filledButton(modifier: Modifier, text: String, onClick: (() -> Unit)?) =
    FioriFilledButton(modifier = modifier, config = ButtonConfig(label = text), enabled = onClick != null, onClick = onClick ?: {})

/** The fiori linear progress indicator over [progress]. */
@Composable
internal fun LinearProgress(progress: FioriProgressIndicatorState) =
    FioriLinearProgressIndicator(progressIndicatorState = progress)

/** A form cell's label. */
@Composable
internal fun FormCellText(text: String, modifier: Modifier, textStyle: TextStyle, color: Color) =
    Text(text = text, modifier = modifier, color = color, style = textStyle)

/** The text style of a form cell's label. */
@Composable
internal fun formCellTextStyle(): TextStyle = MaterialTheme.typography.bodyLarge
