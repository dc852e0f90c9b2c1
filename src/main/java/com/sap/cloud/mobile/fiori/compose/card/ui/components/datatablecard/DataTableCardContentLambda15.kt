/*
 * Renders the full-screen empty-state sample from getDataCardEmptyStateFullScreen through
 * DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardEmptyStateFullScreen

internal object DataTableCardContentLambda15 {
  val `lambda-15`: @Composable() () -> Unit = @Composable {
    val data = getDataCardEmptyStateFullScreen()
    // The extra parentheses around data only group it, and the state is built once and reused
    // across recompositions.
    val dataTableCard = remember {
      DataTableCardState((data))
    }
    DataTableCardContent(false, dataTableCard)
  }
}
