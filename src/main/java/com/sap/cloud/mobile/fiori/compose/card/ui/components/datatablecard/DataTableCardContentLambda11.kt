/*
 * Renders a data table card titled "Title" with no rows and a two-line empty state made of a
 * primary message and secondary text.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState

internal object DataTableCardContentLambda11 {
  val `lambda-11`: @Composable() () -> Unit = @Composable {
    // Unlike the single-text variant, secondaryText is set here, so both strings reach the empty
    // state.
    val emptyState = EmptyState(
                text = "There’s nothing to display yet",
                secondaryText = "When there is, it’ll show up here."
    )
    val data = DataTableCardData(
                headerTitle = "Title",
                dataTableRows = arrayListOf(),
                emptyState = emptyState
    )
    // remember keeps the state built from the first composition's data.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
