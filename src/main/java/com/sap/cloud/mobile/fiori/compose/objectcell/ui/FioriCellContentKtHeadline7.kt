package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData

// Recomposes the headline with the same arguments.
internal fun FioriCellContentKtHeadline7(
    text: String,
    textStyle: TextStyle,
    maxLinesOnly: Boolean,
    modifier: Modifier,
    colors: CellColors,
    typography: CellTypography,
    contentState: CellContentState,
    layoutState: CellLayoutState,
    markdownText: MarkdownData,
): @Composable () -> Unit = {
    Headline(
        text,
        textStyle,
        maxLinesOnly,
        modifier,
        colors,
        typography,
        contentState,
        layoutState,
        markdownText,
    )
}
