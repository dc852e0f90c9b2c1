/*
 * Immutable settings for a card footer text button: a required ButtonConfig for its content plus
 * optional layout and styling choices.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColors as ButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButtonColors as IconButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle as TaggedHolder

/**
 * Only buttonContent lacks a default; every override stays null unless passed.
 */
public data class MobileCardFooterTextButton(
    public val buttonContent: ButtonConfig,
    public val semanticType: Any? = null,
    public val isFullWidth: Boolean = false,
    public val customButtonColors: IconButtonColors? = null,
    public val customTextButtonColors: ButtonColors? = null,
    public val customButtonFonts: TaggedHolder? = null
)
