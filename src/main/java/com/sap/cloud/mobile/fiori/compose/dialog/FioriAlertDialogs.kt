/*
 * Wraps the Material3 AlertDialog in two forms and supplies their theme-based defaults. One form
 * takes its message as a composable slot; the other takes a message string plus an optional icon.
 * The default colours, text styles and button configuration each read FioriTheme.attributes during
 * composition, and colours travel as Long bits that are turned back into Color with toULong.
 * Because titleColor and contentColor default from colors, a caller's colors object sets them
 * unless those two are passed as well. Each button, title and text slot is filled by a helper that
 * returns a composable lambda, which is invoked at once inside the slot.
 */
package com.sap.cloud.mobile.fiori.compose.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonFontStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonStyles
import com.sap.cloud.mobile.fiori.compose.button.ui.buttonLabelTextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.buttonTooltipTextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Fiori alert dialog whose message is a composable slot: a title, the message, and a confirm and a
 * dismiss button, each shown only when it has a label.
 */
@Composable
fun FioriAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: @Composable () -> Unit,
    confirmButtonLabel: String? = null,
    dismissButtonLabel: String? = null,
    onConfirm: () -> Unit = FioriAlertDialogKtFioriAlertDialog1,
    onDismiss: () -> Unit = FioriAlertDialogKtFioriAlertDialog2,
    onDismissRequest: () -> Unit = FioriAlertDialogKtFioriAlertDialog3,
    colors: AlertDialogColors = alertDialogColors(),
    textStyles: AlertDialogTextStyles = alertDialogTextStyles(),
    buttonsConfig: AlertDialogButtonsConfig = alertDialogButtonsConfig(),
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = FioriTheme.attributes.backgroundColor,
    titleColor: Color = Color(colors.titleColor.toULong()),
    contentColor: Color = Color(colors.textColor.toULong()),
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // Each slot calls a helper with its label, styles and callback, then invokes the lambda it
    // returns. Only the message is composed directly, under a LocalContentColor of contentColor,
    // so text without its own colour takes it. Both the title helper and titleContentColor receive
    // titleColor.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { FioriAlertDialogKtFioriAlertDialog4(confirmButtonLabel, textStyles, colors, onConfirm)() },
        modifier = modifier,
        dismissButton = { FioriAlertDialogKtFioriAlertDialog5(dismissButtonLabel, textStyles, colors, onDismiss)() },
        title = { FioriAlertDialogKtFioriAlertDialog6(title, buttonsConfig, textStyles, titleColor)() },
        text = {
            CompositionLocalProvider(LocalContentColor provides contentColor) { message() }
        },
        shape = shape,
        containerColor = containerColor,
        iconContentColor = AlertDialogDefaults.iconContentColor,
        titleContentColor = titleColor,
        textContentColor = contentColor,
        tonalElevation = tonalElevation,
        properties = properties,
    )
}

/**
 * Fiori alert dialog with a plain-text [message] and an optional [icon] slot; the confirm and dismiss
 * buttons take their paddings from [buttonsConfig].
 */
@Composable
fun FioriAlertDialogWithSlots(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    confirmButtonLabel: String,
    dismissButtonLabel: String? = null,
    onConfirm: () -> Unit = FioriAlertDialogKtFioriAlertDialog8,
    onDismiss: () -> Unit = FioriAlertDialogKtFioriAlertDialog9,
    onDismissRequest: () -> Unit = FioriAlertDialogKtFioriAlertDialog10,
    colors: AlertDialogColors = alertDialogColors(),
    textStyles: AlertDialogTextStyles = alertDialogTextStyles(),
    buttonsConfig: AlertDialogButtonsConfig = alertDialogButtonsConfig(),
    icon: (@Composable () -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = FioriTheme.attributes.backgroundColor,
    titleColor: Color = Color(colors.titleColor.toULong()),
    contentColor: Color = Color(colors.textColor.toULong()),
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    properties: DialogProperties = DialogProperties(),
) {
    // Unlike the slot form, the button helpers here also get buttonsConfig for their paddings. The
    // message string goes through a helper along with textStyles and contentColor, and a null icon
    // leaves the dialog without an icon slot.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { FioriAlertDialogKtFioriAlertDialog11(confirmButtonLabel, textStyles, colors, buttonsConfig, onConfirm)() },
        modifier = modifier,
        dismissButton = { FioriAlertDialogKtFioriAlertDialog12(dismissButtonLabel, textStyles, colors, buttonsConfig, onDismiss)() },
        icon = icon,
        title = { FioriAlertDialogKtFioriAlertDialog13(title, buttonsConfig, textStyles, titleColor)() },
        text = { FioriAlertDialogKtFioriAlertDialog14(message, textStyles, contentColor)() },
        shape = shape,
        containerColor = containerColor,
        iconContentColor = AlertDialogDefaults.iconContentColor,
        titleContentColor = titleColor,
        textContentColor = contentColor,
        tonalElevation = tonalElevation,
        properties = properties,
    )
}

/** Default colors of the alert dialog: the primary text color for title and text, text-button colors. */
@Composable
fun alertDialogColors(): AlertDialogColors {
    // Read once per composition, so the colours follow the current theme.
    val attributes = FioriTheme.attributes
    // The first two arguments are both the primary text colour as Long bits. Color.value is a
    // ULong, and toLong followed by toULong gives back the same bits, so the dialogs' defaults
    // rebuild the exact colour. Two separate textButtonColors() results follow.
    return AlertDialogColors(
        attributes.primaryTextColor.value.toLong(),
        attributes.primaryTextColor.value.toLong(),
        textButtonColors(),
        textButtonColors(),
    )
}

/** Default button configuration of the alert dialog: 24 dp apart, text-button paddings. */
fun alertDialogButtonsConfig(
    buttonSpacing: Dp = 24.dp,
    confirmButtonStyles: FioriButtonStyles = textButtonStyles(),
    dismissButtonStyles: FioriButtonStyles = textButtonStyles(),
): AlertDialogButtonsConfig = AlertDialogButtonsConfig(buttonSpacing, confirmButtonStyles, dismissButtonStyles)

/** Default text styles of the alert dialog: the theme headline and body (24 sp lines), button labels. */
@Composable
fun alertDialogTextStyles(): AlertDialogTextStyles {
    val attributes = FioriTheme.attributes
    // The body style is copied with a 24 sp line height, which leaves the theme's own style
    // unchanged. The two ButtonFontStyle values are built separately from the same label and
    // tooltip styles.
    return AlertDialogTextStyles(
        attributes.headlineTextStyle,
        attributes.bodyTextStyle.copy(lineHeight = 24.sp),
        ButtonFontStyle(buttonLabelTextStyle(), buttonTooltipTextStyle()),
        ButtonFontStyle(buttonLabelTextStyle(), buttonTooltipTextStyle()),
    )
}
