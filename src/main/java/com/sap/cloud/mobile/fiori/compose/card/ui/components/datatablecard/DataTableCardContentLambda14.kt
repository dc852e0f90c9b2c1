/*
 * Renders an untitled data table card with no rows whose empty state has one line of text and
 * supportsFullScreen set to true, with no secondary text or image.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState

internal object DataTableCardContentLambda14 {
  val `lambda-14`: @Composable() () -> Unit = @Composable {
    val emptyState = EmptyState(text = "Unable to load data",
                supportsFullScreen =  true
    )
    val data = DataTableCardData(
                dataTableRows = arrayListOf(),
                emptyState = emptyState
    )
    // remember keeps the state from the first composition.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}
