/*
 * Provides a composable slot that draws the filled icon-button drawable as a Material 3 Icon, with
 * the content description "icon button".
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

/**
 * The modifier is passed by position as Icon's third argument. The tint comes only from the
 * caller's iconTint.
 */
internal val FioriIconButtonLambda21: @Composable (modifier: Modifier, iconTint: Color) -> Unit = { modifier, iconTint ->
    Icon(painter = painterResource(id = R.drawable.fiori_filled_icon_button_icon), contentDescription = "icon button", modifier, tint = iconTint)
}
