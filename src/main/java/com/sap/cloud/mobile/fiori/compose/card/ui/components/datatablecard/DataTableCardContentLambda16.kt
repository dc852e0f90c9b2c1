/*
 * Renders the getDataTableCard sample with a custom RowStyle whose four cell paddings come from
 * FioriTheme.horizonAttributes.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableCard
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object DataTableCardContentLambda16 {
  val `lambda-16`: @Composable() () -> Unit = @Composable {
    val state = getDataTableCard()
    val dataTableCard = remember {
      state
    }
    DataTableCardContent(
      false,
      dataTableCard,
      rowStyle = RowStyle(
        cellPaddingInsetStartDp = FioriTheme.horizonAttributes.cellPaddingInsetStart,
        cellPaddingInsetEndDp = FioriTheme.horizonAttributes.cellPaddingInsetEnd,
        cellPaddingInsetBottomDp = FioriTheme.horizonAttributes.cellPaddingInsetBottom,
        cellPaddingInsetTopDp = FioriTheme.horizonAttributes.cellPaddingInsetTop
      )
    )
  }
}
