package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle
import androidx.core.view.f_2
import locale.LocaleInfo

/**
 * Headline, subheadline, tag and status styles are always required, while the rest may be null.
 * The headline has two variants, and rememberHeadlineStyle picks between them by read state.
 */
internal class ObjectCellStyles(
    val headlineTextStyle: TextStyle,
    val headlineIsReadTextStyle: TextStyle,
    val subheadlineTextStyle: TextStyle,
    val detailTextStyle: TextStyle?,
    val footnoteTextStyle: TextStyle?,
    val tagStyle: TextStyle,
    val captionTextStyle: TextStyle?,
    val statusTextStyle: TextStyle,
    val sideTextStyle: TextStyle?,
    val secondaryTextStyle: TextStyle?,
    val accentTextStyle: TextStyle?,
    val viewConfiguration: f_2?,
    val localeInfo: LocaleInfo?
) {
    /** Headline style for the given read state, kept up to date across recompositions. */
    @Composable
    fun rememberHeadlineStyle(isRead: Boolean): State<TextStyle> =
        rememberUpdatedState(if (isRead) headlineIsReadTextStyle else headlineTextStyle)
}
