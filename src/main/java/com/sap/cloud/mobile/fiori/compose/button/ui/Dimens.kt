package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of an icon button: the padding around it, the area its icon is drawn in, the touch target
 * of an icon-only button, and the gap between the icon and a label.
 */
class Dimens(
    val horizontalPadding: Dp = 0.dp,
    val verticalPadding: Dp = 0.dp,
    val iconContentAreaSize: Dp = 24.dp,
    val widthAndHeightUnpressed: Dp = 48.dp,
    val gap: Dp = 8.dp,
)
