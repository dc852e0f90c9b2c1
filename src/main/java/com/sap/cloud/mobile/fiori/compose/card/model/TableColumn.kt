/*
 * Holds one table column's cell text, with an optional semantic flag and color code, an icon and a
 * text style.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.text.TextStyle

data class TableColumn(
    val text: String,
    val semantic: Boolean = false,
    val semanticColorCode: SemanticColorCode? = null,
    val icon: CardIcon? = null,
    val textStyle: TextStyle? = null
)
