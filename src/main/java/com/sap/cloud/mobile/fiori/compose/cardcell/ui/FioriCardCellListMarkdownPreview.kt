/*
 * A preview that renders one card cell inside FioriTheme. Its headline, subheadline and footnote
 * hold Markdown source, and each field has its own MarkdownData. A label button is backed by a
 * remembered boolean state.
 */
package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.objectcell.FioriCardCellData

@Preview
@Composable
private fun FioriCardCellListMarkdownPreview() {
    // Remembered so the enabled flag survives recomposition; it starts false and is handed to the
    // LabelButton.
    val isEnabled = remember { mutableStateOf(false) }
    // Each text field gets its own MarkdownData, and all three are built with the same single true
    // argument.
    val md1 = MarkdownData(
        true
    )
    val md2 = MarkdownData(
        true
    )
    val md3 = MarkdownData(
        true
    )
    val cellList =
        listOf(
            FioriCardCellData(
                headline = "# This is Header\r\n\n",
                subheadline = "## This is SubHeader\r\n" +
                        "| Table | Column0| Column1|\r\n" +
                        "|---|---|---|\r\n" +
                        "| Row0| (0,0)|(0,1)|\r\n" +
                        "| Row1| (1,0)|(1,1)|\r\n" +
                        "| Row1| (2,0)|(2,1)|\r\n",
                footnote = "Footer contains *highlight* and ***Italian style*** string",
                headlineMarkdownData = md1,
                subheadlineMarkdownData = md2,
                footnoteMarkdownData = md3,
                labelButton = LabelButton(isEnabled) {}
            ),
        )
    FioriTheme {
        FioriCardCellList(
            cellData = cellList,
            dimensions = dimensions(subheadlineMaxLines = 10),
        )
    }
}
