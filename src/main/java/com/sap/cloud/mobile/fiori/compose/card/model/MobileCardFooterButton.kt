package com.sap.cloud.mobile.fiori.compose.card.model

import callback.ActionCallback
import androidx.compose.ui.Modifier

/**
 * Card Footer Button data
 */
data class MobileCardFooterButton(
    /**
     * Button style
     */
    val style: MobileCardFooterButtonStyle,

    /**
     * Text Button data
     */
    val textButton: MobileCardFooterTextButton? = null,
    /**
     * Icon Button data
     */
    val iconButton: MobileCardFooterIconButton? = null,
    /**
     * Click callback of footer button.
     */
    val onClick: ActionCallback = {},
    /**
     * Standard decorative Modifier of footer button.
     */
    val modifier: Modifier = Modifier,
    /**
     * Whether the footer button is enabled.
     */
    val enabled: Boolean = true,
)
