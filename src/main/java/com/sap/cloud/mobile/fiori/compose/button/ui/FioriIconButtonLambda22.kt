package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Identical to FioriIconButtonLambda21: fixed resource and description, with the modifier and tint
 * taken from the caller.
 */
internal val FioriIconButtonLambda22: @Composable (modifier: Modifier, iconTint: Color) -> Unit = { modifier, iconTint ->
    Icon(painter = painterResource(id = 2131231263), contentDescription = "icon button", modifier, tint = iconTint)
}
