/*
 * Bundles one text style each for a card's title, subtitle, description and footer.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.text.TextStyle

internal data class CardTextStyles(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val descriptionStyle: TextStyle,
    val footerStyle: TextStyle,
)
