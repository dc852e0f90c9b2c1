package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import button.ButtonConfig

/** Text button styles with [horizontalPadding] on both sides of the label and the given minimum height. */
fun fioriTextButtonStyles(horizontalPadding: Dp, minHeight: Dp): FioriButtonStyles =
    FioriButtonStyles(labelOnlyPaddingStart = horizontalPadding, labelOnlyPaddingEnd = horizontalPadding, minHeight = minHeight)

/** [FioriTextButton] showing [data], under the parameter name the collection view uses. */
@Composable
fun FioriTextButton(data: ButtonConfig, styles: FioriButtonStyles, onClick: () -> Unit) =
    FioriTextButton(onClick = onClick, buttonContent = data, styles = styles)
