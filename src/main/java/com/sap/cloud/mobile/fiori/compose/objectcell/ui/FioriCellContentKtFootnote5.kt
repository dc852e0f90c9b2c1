package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData

// Recomposes the footnote with the same arguments.
internal fun FioriCellContentKtFootnote5(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier,
    colors: CellColors,
    typography: CellTypography,
    contentState: CellContentState,
    layoutState: CellLayoutState,
    markdownText: MarkdownData,
): @Composable () -> Unit = {
    Footnote(
        text,
        textStyle,
        modifier,
        colors,
        typography,
        contentState,
        layoutState,
        markdownText,
    )
}
