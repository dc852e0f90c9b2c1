/*
 * Wraps the getCard sample in DataTableCardDataCustomStyleForCollection with a RowStyle whose four
 * cell paddings come from FioriTheme.horizonAttributes, then passes that wrapper three times to
 * DataTableCardColumnContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.util.getCard
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object DataTableCardListLambda7 {
  val `lambda-7`: @Composable() () -> Unit = @Composable {
    val card = getCard()
    // RowStyle is the second positional argument, and one wrapper instance fills all three list
    // slots; nothing is remembered, so it is rebuilt on every recomposition.
    val customStyleCard = DataTableCardDataCustomStyleForCollection(
                            card,
                            RowStyle(
                              cellPaddingInsetStartDp = FioriTheme.horizonAttributes.cellPaddingInsetStart,
                              cellPaddingInsetEndDp = FioriTheme.horizonAttributes.cellPaddingInsetEnd,
                              cellPaddingInsetBottomDp = FioriTheme.horizonAttributes.cellPaddingInsetBottom,
                              cellPaddingInsetTopDp = FioriTheme.horizonAttributes.cellPaddingInsetTop
                                  ))
    DataTableCardColumnContent(listOf(customStyleCard,customStyleCard,customStyleCard))
  }
}
