package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.text.TextStyle

/**
 * Holds a single TextStyle; the second constructor serves tags.
 */
public class ButtonTextStyle {
    public val textStyle: TextStyle

    /** The style of a FAB item's tooltip (the one style held). */
    public val tooltipTextStyle: TextStyle get() = textStyle

    public constructor(
        labelTextStyle: TextStyle,
        tooltipTextStyle: TextStyle
    ) {
        textStyle = tooltipTextStyle
    }

    public constructor(
        tagTextStyle: TextStyle
    ) {
        textStyle = tagTextStyle
    }
}
