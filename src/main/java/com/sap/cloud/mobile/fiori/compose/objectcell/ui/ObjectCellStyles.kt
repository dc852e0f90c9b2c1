package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The text styles of an object cell: its headline, subtitle, footnote, description, statuses, tags,
 * decoration lines, required marker, rating and KPI. An unread cell's headline is bold.
 */
class ObjectCellStyles(
    val headlineStyle: TextStyle,
    val descriptionStyle: TextStyle,
    val footnoteStyle: TextStyle,
    val substatusStyle: TextStyle,
    val decorationLine1Style: TextStyle,
    val decorationLine2Style: TextStyle,
    val statusStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val tagStyle: TextStyle,
    val requiredStyle: TextStyle,
    val decorationLineWithImageStyle: TextStyle,
    val rating: TextStyle,
    val kpi: TextStyle,
) {
    /** Headline style for the given read state, kept up to date across recompositions. */
    @Composable
    fun rememberHeadlineStyle(isRead: Boolean): State<TextStyle> =
        rememberUpdatedState(if (isRead) headlineStyle else headlineStyle.copy(fontWeight = FontWeight.Bold))
}
