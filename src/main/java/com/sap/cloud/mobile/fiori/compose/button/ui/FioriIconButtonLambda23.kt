/*
 * Defines a composable slot that shows the filled icon-button drawable as a Material 3 Icon,
 * described as "icon button".
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

/**
 * The caller controls layout and color: the modifier goes in positionally after
 * contentDescription, and iconTint becomes the tint.
 */
internal val FioriIconButtonLambda23: @Composable (modifier: Modifier, iconTint: Color) -> Unit = { modifier, iconTint ->
    Icon(painter = painterResource(id = R.drawable.fiori_filled_icon_button_icon), contentDescription = "icon button", modifier, tint = iconTint)
}
