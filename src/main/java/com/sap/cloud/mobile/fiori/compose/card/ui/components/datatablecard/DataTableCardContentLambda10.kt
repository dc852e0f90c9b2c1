/*
 * Renders a data table card titled "Title" with an empty row list and an empty state that carries
 * only the text "Unable to load data".
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState

internal object DataTableCardContentLambda10 {
  val `lambda-10`: @Composable() () -> Unit = @Composable {
    val emptyState = EmptyState(text = "Unable to load data")
    val data = DataTableCardData(
                headerTitle = "Title",
                dataTableRows = arrayListOf(),
                emptyState = emptyState
    )
    // DataTableCardState wraps data once, and remember returns that first instance on every later
    // recomposition.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
