package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours of a collection view's cells: title, subtitle, header, the avatar's text and border,
 * and the footnote's colour for each status (neutral, positive, critical, negative). An unspecified
 * title or subtitle colour leaves the colour of its text style.
 */
class ObjectCellStyles(
    val titleColor: Color,
    val subtitleColor: Color,
    val headerTextColor: Color,
    val avatarTextColor: Color,
    val avatarBorderColor: Color,
    val neutralColor: Color,
    val positiveColor: Color,
    val criticalColor: Color,
    val negativeColor: Color,
)
