/*
 * Renders the empty-state sample from getDataCardEmptyState, wrapped once in a remembered
 * DataTableCardState and shown through DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyState

internal object DataTableCardContentLambda12 {
  val `lambda-12`: @Composable() () -> Unit = @Composable {
    val data = getDataCardEmptyState()
    // Only the first result of getDataCardEmptyState is wrapped and kept.
    val dataTableCard = remember {
      DataTableCardState(
          data
      )
    }
    DataTableCardContent(false,dataTableCard)
  }
}
